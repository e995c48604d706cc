/*
 * Holds typed references to a badge layout rooted at a RelativeLayout: two circular image views
 * and a lock icon. bind is the only way to build it. It looks up each child by id, stops at the
 * first one that is missing and reports that id by resource name. It calls the private constructor
 * only when all three views are found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BadgeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CircleImageView badgeIcon;

    @NonNull
    public final CircleImageView badgeIconBackground;

    @NonNull
    public final ImageView badgeLockIcon;

    private BadgeBinding(
            @NonNull RelativeLayout rootView,
            @NonNull CircleImageView badgeIcon,
            @NonNull CircleImageView badgeIconBackground,
            @NonNull ImageView badgeLockIcon
    ) {
        this.rootView = rootView;
        this.badgeIcon = badgeIcon;
        this.badgeIconBackground = badgeIconBackground;
        this.badgeLockIcon = badgeLockIcon;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BadgeBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block, which skips the return and lands at
        // the throw below. id still holds the id that failed, so the message names exactly that
        // view.
        missingId:
        {
            id = R.id.badge_icon;
            CircleImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
            if (badgeIcon == null) {
                break missingId;
            }

            id = R.id.badge_icon_background;
            CircleImageView badgeIconBackground = ViewBindings.findChildViewById(rootView, id);
            if (badgeIconBackground == null) {
                break missingId;
            }

            id = R.id.badge_lock_icon;
            ImageView badgeLockIcon = ViewBindings.findChildViewById(rootView, id);
            if (badgeLockIcon == null) {
                break missingId;
            }

            // The cast runs only after all three lookups succeed, so a root that is not a
            // RelativeLayout fails with ClassCastException rather than with the missing-id error.
            return new BadgeBinding((RelativeLayout) rootView, badgeIcon, badgeIconBackground,
                    badgeLockIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
