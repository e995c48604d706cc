/*
 * Binds an icon and a title inside a ConstraintLayout root, resolving both by id in bind and
 * keeping them in final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.core.R;

/**
 * Uses the core module's R ids, not the app's R ids. The layout must use the
 * IDs from that class or the lookups return null.
 */
public final class IconTitleBinding3 implements ViewBinding {
    @androidx.annotation.NonNull
    public final ImageView icon;
    @androidx.annotation.NonNull
    public final TextView title;
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    /**
     * Private; reached only from bind once both views are found.
     */
    private IconTitleBinding3(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull ImageView icon, @androidx.annotation.NonNull TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static IconTitleBinding3 bind(@androidx.annotation.NonNull View rootView) {
        // Last id tried, read after the block to name whichever of the two views was absent.
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Both lookups succeeded; the root must also be a ConstraintLayout or the cast throws
            // ClassCastException.
            return new IconTitleBinding3((ConstraintLayout) rootView, icon, title);
        }
        // Example: icon is found and title is absent, so the message names R.id.title; the name is
        // resolved through the root's resources, which must know that core id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
