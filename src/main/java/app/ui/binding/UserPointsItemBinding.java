/*
 * Gives typed access to a user points row whose root is a RelativeLayout: divider, point count,
 * points icon, circular avatar and name. bind looks up five children by id in order and throws
 * with the resource name of the first one missing. contentLayout is not looked up; it is the root
 * itself, so it and rootView are the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melaleuca.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding layout
 */
public final class UserPointsItemBinding implements ViewBinding {
    /**
     * Returned by getRoot; the same object as contentLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView pointCountView;

    @NonNull
    public final ImageView pointsIcon;

    /**
     * Not a separate child: bind assigns the cast root here, so changes to contentLayout affect
     * the whole row.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final CircleImageView userAvatar;

    @NonNull
    public final TextView userNameView;

    private UserPointsItemBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
                                 @NonNull TextView pointCountView, @NonNull ImageView pointsIcon,
                                 @NonNull RelativeLayout contentLayout,
                                 @NonNull CircleImageView userAvatar,
                                 @NonNull TextView userNameView) {
        this.rootView = rootView;
        this.divider = divider;
        this.pointCountView = pointCountView;
        this.pointsIcon = pointsIcon;
        this.contentLayout = contentLayout;
        this.userAvatar = userAvatar;
        this.userNameView = userNameView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Precondition: rootView is a RelativeLayout containing all five ids below. Example: with
     * user_avatar missing, the first three lookups succeed and the error names R.id.user_avatar.
     */
    @NonNull
    public static UserPointsItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.point_count;
            TextView pointCountView = ViewBindings.findChildViewById(rootView, id);
            if (pointCountView == null) {
                break missingId;
            }

            id = R.id.points_icon;
            ImageView pointsIcon = ViewBindings.findChildViewById(rootView, id);
            if (pointsIcon == null) {
                break missingId;
            }

            // Takes no lookup and cannot break out; a root that is not a RelativeLayout throws
            // ClassCastException here, before avatar and name are checked.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            id = R.id.user_avatar;
            // The avatar comes from an external circle image view library and must have that exact
            // type under this id, or the assignment throws ClassCastException.
            CircleImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
            if (userAvatar == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userNameView = ViewBindings.findChildViewById(rootView, id);
            if (userNameView == null) {
                break missingId;
            }

            // The root is cast a second time for the rootView parameter; both casts refer to the
            // same object, already known to be a RelativeLayout.
            return new UserPointsItemBinding((RelativeLayout) rootView, divider, pointCountView,
                    pointsIcon, contentLayout, userAvatar, userNameView);
        }
        // id is set before each lookup, so the message names the missing view; the contentLayout
        // step never changes id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
