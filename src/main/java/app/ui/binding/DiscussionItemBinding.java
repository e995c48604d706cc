/*
 * Binds an inflated discussion list-item layout, rooted in a LinearLayout, to typed references for
 * its author, counts, icons, web preview, flagged-state and header views. Only bind is offered, so
 * the caller inflates the layout elsewhere and passes its root in. bind searches for each child by
 * id in a fixed order, stops at the first one not found and throws with its resource name. When
 * all children are found it builds the binding once. Both a default view group and a flagged view
 * group are bound together, so the layout must contain both.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.ExtendedWebView;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DiscussionItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final CircleImageView authorAvatar;

    @androidx.annotation.NonNull
    public final TextView authorName;

    @androidx.annotation.NonNull
    public final TextView commentsCount;

    @androidx.annotation.NonNull
    public final ImageView commentsIcon;

    /**
     * bind requires this and flaggedView to both be present in the layout; neither is optional.
     */
    @androidx.annotation.NonNull
    public final LinearLayout defaultView;

    @androidx.annotation.NonNull
    public final TranslatableCompatTextView detailsButton;

    /**
     * Declared as ExtendedWebView, so the layout must use that class, or a subclass of it, for
     * discussion_content_preview, or the cast in bind fails.
     */
    @androidx.annotation.NonNull
    public final ExtendedWebView contentPreview;
    @androidx.annotation.NonNull
    public final TextView discussionTitle;

    @androidx.annotation.NonNull
    public final TextView flagCount;

    @androidx.annotation.NonNull
    public final ImageView flagIcon;

    @androidx.annotation.NonNull
    public final TranslatableCompatTextView flaggedDescription;

    @androidx.annotation.NonNull
    public final TranslatableCompatTextView flaggedTitle;

    @androidx.annotation.NonNull
    public final LinearLayout flaggedView;

    @androidx.annotation.NonNull
    public final ImageView gradient;

    @androidx.annotation.NonNull
    public final RelativeLayout headerRoot;

    @androidx.annotation.NonNull
    public final TranslatableCompatTextView headerTitle;

    @androidx.annotation.NonNull
    public final ImageView unreadIndicator;

    @androidx.annotation.NonNull
    public final TextView likesCount;

    @androidx.annotation.NonNull
    public final ImageView likesIcon;

    @androidx.annotation.NonNull
    public final LinearLayout container;

    @androidx.annotation.NonNull
    public final TextView postTimestamp;

    @androidx.annotation.NonNull
    public final ImageView shareIcon;


    /**
     * Takes the views in the same order bind passes them. Several parameters share a type: six
     * ImageViews, six TextViews, four TranslatableCompatTextViews and four LinearLayouts counting
     * the root. Swapping two of the same type would still compile, so keep this order aligned with
     * the call in bind.
     */
    private DiscussionItemBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull CircleImageView authorAvatar,
            @androidx.annotation.NonNull TextView authorName,
            @androidx.annotation.NonNull TextView commentsCount,
            @androidx.annotation.NonNull ImageView commentsIcon,
            @androidx.annotation.NonNull LinearLayout defaultView,
            @androidx.annotation.NonNull TranslatableCompatTextView detailsButton,
            @androidx.annotation.NonNull ExtendedWebView contentPreview,
            @androidx.annotation.NonNull TextView discussionTitle,
            @androidx.annotation.NonNull TextView flagCount,
            @androidx.annotation.NonNull ImageView flagIcon,
            @androidx.annotation.NonNull TranslatableCompatTextView flaggedDescription,
            @androidx.annotation.NonNull TranslatableCompatTextView flaggedTitle,
            @androidx.annotation.NonNull LinearLayout flaggedView,
            @androidx.annotation.NonNull ImageView gradient,
            @androidx.annotation.NonNull RelativeLayout headerRoot,
            @androidx.annotation.NonNull TranslatableCompatTextView headerTitle,
            @androidx.annotation.NonNull ImageView unreadIndicator,
            @androidx.annotation.NonNull TextView likesCount,
            @androidx.annotation.NonNull ImageView likesIcon,
            @androidx.annotation.NonNull LinearLayout container,
            @androidx.annotation.NonNull TextView postTimestamp,
            @androidx.annotation.NonNull ImageView shareIcon) {
        this.rootView = rootView;
        this.authorAvatar = authorAvatar;
        this.authorName = authorName;
        this.commentsCount = commentsCount;
        this.commentsIcon = commentsIcon;
        this.defaultView = defaultView;
        this.detailsButton = detailsButton;
        this.contentPreview = contentPreview;
        this.discussionTitle = discussionTitle;
        this.flagCount = flagCount;
        this.flagIcon = flagIcon;
        this.flaggedDescription = flaggedDescription;
        this.flaggedTitle = flaggedTitle;
        this.flaggedView = flaggedView;
        this.gradient = gradient;
        this.headerRoot = headerRoot;
        this.headerTitle = headerTitle;
        this.unreadIndicator = unreadIndicator;
        this.likesCount = likesCount;
        this.likesIcon = likesIcon;
        this.container = container;
        this.postTimestamp = postTimestamp;
        this.shareIcon = shareIcon;
    }

    @androidx.annotation.NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Returns only when every id resolves. On the first miss, the labeled block is left with id
     * still holding that lookup's id. The code after the block turns that id into the exception
     * message.
     */
    @androidx.annotation.NonNull
    public static DiscussionItemBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        missingId: {
            // Search order follows this sequence, so with author_name and share_icon both missing,
            // the message names author_name and share_icon is never searched.
            id = R.id.author_avatar;
            CircleImageView authorAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (authorAvatar == null) {
                break missingId;
            }

            id = R.id.author_name;
            TextView authorName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (authorName == null) {
                break missingId;
            }

            id = R.id.comments_count;
            TextView commentsCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (commentsCount == null) {
                break missingId;
            }

            id = R.id.comments_icon;
            ImageView commentsIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (commentsIcon == null) {
                break missingId;
            }

            id = R.id.default_view;
            LinearLayout defaultView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (defaultView == null) {
                break missingId;
            }

            id = R.id.details_button;
            // Found views are cast to the field's declared type, so a view with this id but of
            // another class throws ClassCastException rather than the missing-view exception.
            TranslatableCompatTextView detailsButton = (TranslatableCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (detailsButton == null) {
                break missingId;
            }

            id = R.id.discussion_content_preview;
            ExtendedWebView contentPreview = (ExtendedWebView) ViewBindings.findChildViewById(rootView, id);
            if (contentPreview == null) {
                break missingId;
            }

            id = R.id.discussions_title;
            TextView discussionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (discussionTitle == null) {
                break missingId;
            }

            id = R.id.flag_count;
            TextView flagCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (flagCount == null) {
                break missingId;
            }

            id = R.id.flag_icon;
            ImageView flagIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (flagIcon == null) {
                break missingId;
            }

            id = R.id.flagged_description;
            TranslatableCompatTextView flaggedDescription = (TranslatableCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (flaggedDescription == null) {
                break missingId;
            }

            id = R.id.flagged_title;
            TranslatableCompatTextView flaggedTitle = (TranslatableCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (flaggedTitle == null) {
                break missingId;
            }

            // Looked up regardless of which group the item shows, so a layout without flagged_view
            // cannot be bound at all.
            id = R.id.flagged_view;
            LinearLayout flaggedView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (flaggedView == null) {
                break missingId;
            }

            id = R.id.gradient;
            ImageView gradient = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (gradient == null) {
                break missingId;
            }

            id = R.id.header_root;
            RelativeLayout headerRoot = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerRoot == null) {
                break missingId;
            }

            id = R.id.header_title;
            TranslatableCompatTextView headerTitle = (TranslatableCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }

            id = R.id.ivUnreadIndicator;
            ImageView unreadIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (unreadIndicator == null) {
                break missingId;
            }

            id = R.id.likes_count;
            TextView likesCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (likesCount == null) {
                break missingId;
            }

            id = R.id.likes_icon;
            ImageView likesIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (likesIcon == null) {
                break missingId;
            }

            // container is the root itself, not a looked-up child, so it can never be missing and
            // is the same object returned by getRoot().
            LinearLayout container = (LinearLayout) rootView;

            // post_timestamp is searched after container is set. Since container cannot fail, the
            // reported id is still the first missing child in order.
            id = R.id.post_timestamp;
            TextView postTimestamp = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (postTimestamp == null) {
                break missingId;
            }

            id = R.id.share_icon;
            ImageView shareIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (shareIcon == null) {
                break missingId;
            }

            // The root cast here matches the one used for container above, so by this point it
            // cannot fail.
            return new DiscussionItemBinding((LinearLayout) rootView, authorAvatar, authorName, commentsCount,
                    commentsIcon, defaultView, detailsButton, contentPreview, discussionTitle,
                    flagCount, flagIcon, flaggedDescription, flaggedTitle, flaggedView, gradient,
                    headerRoot, headerTitle, unreadIndicator, likesCount, likesIcon, container,
                    postTimestamp, shareIcon);
        }
        // Reached only through a break; id holds the last value assigned, which is the id whose
        // lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        // The full resource name identifies the exact layout id, for example a message ending in
        // id/flag_icon when only that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
