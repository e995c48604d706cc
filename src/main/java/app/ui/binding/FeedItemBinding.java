/*
 * Binds a feed-entry layout rooted in a ConstraintLayout to its two CircleImageViews and two
 * TextViews. Only bind is provided, so callers inflate the layout themselves and pass its root in.
 * bind looks up the four ids in order, stops at the first one missing and throws with its resource
 * name.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FeedItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final CircleImageView avatarImage;

    @androidx.annotation.NonNull
    public final CircleImageView feedIconImage;

    @androidx.annotation.NonNull
    public final TextView creationTimeText;

    @androidx.annotation.NonNull
    public final TextView feedContentText;


    private FeedItemBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull CircleImageView avatarImage,
            @androidx.annotation.NonNull CircleImageView feedIconImage,
            @androidx.annotation.NonNull TextView creationTimeText,
            @androidx.annotation.NonNull TextView feedContentText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.feedIconImage = feedIconImage;
        this.creationTimeText = creationTimeText;
        this.feedContentText = feedContentText;
    }

    @androidx.annotation.NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FeedItemBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        missingId: {
            // ivAvatar is also bound as a ShapeableImageView in the share-sheet dialog binding; in
            // this layout it must be a CircleImageView, or this cast throws ClassCastException.
            id = R.id.ivAvatar;
            CircleImageView avatarImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.ivFeedIcon;
            CircleImageView feedIconImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (feedIconImage == null) {
                break missingId;
            }

            id = R.id.tvCreationTime;
            TextView creationTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (creationTimeText == null) {
                break missingId;
            }

            id = R.id.tvFeedContent;
            TextView feedContentText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (feedContentText == null) {
                break missingId;
            }

            // The root cast runs after all four lookups, so a missing child is reported before a
            // non-ConstraintLayout root would be.
            return new FeedItemBinding((ConstraintLayout) rootView, avatarImage, feedIconImage,
                    creationTimeText, feedContentText);
        }
        // Only reached by a break, with id naming the missing view; for example, tvCreationTime
        // when ivAvatar and ivFeedIcon were found but it was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
