/*
 * Collects five required views under a RelativeLayout root: a circular avatar, body text, a nested
 * RelativeLayout for the like area, an icon and a count text. bind searches them in the order
 * avatar, body, like, like_icon, likes_count. It leaves the labeled block on the first null, so
 * the thrown message names exactly that ID. The private constructor runs only when all five are
 * found, and the fields are final after that.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class PostItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final TextView body;

    /**
     * Declared as RelativeLayout, so the view carrying this ID must be that type or a subclass, or
     * the lookup assignment throws ClassCastException.
     */
    @NonNull
    public final RelativeLayout like;

    @NonNull
    public final ImageView likeIcon;

    @NonNull
    public final TextView likesCount;

    private PostItemBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView avatar,
                            @NonNull TextView body, @NonNull RelativeLayout like,
                            @NonNull ImageView likeIcon, @NonNull TextView likesCount) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.body = body;
        this.like = like;
        this.likeIcon = likeIcon;
        this.likesCount = likesCount;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PostItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.avatar;
            CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar != null) {
                id = R.id.body;
                TextView body = ViewBindings.findChildViewById(rootView, id);
                if (body != null) {
                    id = R.id.like;
                    RelativeLayout like = ViewBindings.findChildViewById(rootView, id);
                    if (like != null) {
                        // Like every other lookup here, this one searches from the root, not from
                        // like, so the icon only has to sit somewhere below the root.
                        id = R.id.like_icon;
                        ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
                        if (likeIcon != null) {
                            id = R.id.likes_count;
                            TextView likesCount = ViewBindings.findChildViewById(rootView, id);
                            if (likesCount != null) {
                                // The root cast happens after the fifth lookup, so a wrong root
                                // type is reported only once every child has been found.
                                return new PostItemBinding((RelativeLayout) rootView, avatar, body, like,
                                    likeIcon, likesCount);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Worked case: avatar and body exist but like is absent. id was set to R.id.like before
        // that lookup, so the break keeps that value and the message names like, while like_icon
        // and likes_count were never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
