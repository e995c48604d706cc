/*
 * Binds a small layout, rooted in a ConstraintLayout, that holds one title TextView with id
 * tvTitle. bind returns the binding when that view is found and otherwise throws, naming that id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

public final class TitleBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final TextView titleText;


    private TitleBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull TextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @androidx.annotation.NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static TitleBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        missingId: {
            id = R.id.tvTitle;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            // With a single lookup the labeled block has no break. A non-null result returns at
            // once, and falling out of the block means tvTitle was missing.
            if (titleText != null) {
                return new TitleBinding((ConstraintLayout) rootView, titleText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
