/*
 * Binds a settings row that pairs a SwitchCompat with a translatable title inside a
 * ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class SwitchOptionBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final SwitchCompat globalSwitch;
    public final TranslatableCompatTextView optionTitle;

    private SwitchOptionBinding(ConstraintLayout rootView,
            SwitchCompat globalSwitch, TranslatableCompatTextView optionTitle) {
        this.rootView = rootView;
        this.globalSwitch = globalSwitch;
        this.optionTitle = optionTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up the switch, then the title; the first missing one ends the block and its id goes
     * into the exception message. The switch is typed as the appcompat SwitchCompat, so a platform
     * Switch at global_switch throws ClassCastException instead.
     */
    public static SwitchOptionBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.global_switch;
            SwitchCompat globalSwitch = ViewBindings.findChildViewById(rootView, id);
            if (globalSwitch == null) {
                break missingId;
            }

            id = R.id.option_title;
            TranslatableCompatTextView optionTitle = ViewBindings.findChildViewById(rootView, id);
            // Only a found title returns; a null falls through to the error path below.
            if (optionTitle != null) {
                return new SwitchOptionBinding((ConstraintLayout) rootView, globalSwitch,
                        optionTitle);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
