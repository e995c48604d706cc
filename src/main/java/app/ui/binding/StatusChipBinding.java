/*
 * Binds a FrameLayout that holds one RWStatusChip and exposes the chip through a final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.view.ui.RWStatusChip;

public final class StatusChipBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final RWStatusChip statusChip;

    private StatusChipBinding(FrameLayout rootView, RWStatusChip statusChip) {
        this.rootView = rootView;
        this.statusChip = statusChip;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * There is no inflate, so the caller supplies the inflated FrameLayout. The chip is found
     * under rwStatusChip, and a missing chip throws NullPointerException carrying that resource
     * name. A root that is not a FrameLayout throws ClassCastException.
     */
    public static StatusChipBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.rwStatusChip;
            RWStatusChip statusChip = ViewBindings.findChildViewById(rootView, id);
            if (statusChip == null) {
                break missingId;
            }

            return new StatusChipBinding((FrameLayout) rootView, statusChip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
