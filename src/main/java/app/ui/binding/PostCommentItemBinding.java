/*
 * Binds a list item for a post comment, rooted at a SwipeLayout, to typed fields for its avatar,
 * containers, labels and icons and for two action buttons, delete and mark-as-read, each with an
 * icon and a text. Only bind creates instances, from a root that already exists. It looks up
 * fifteen children by id in a fixed order and throws naming the first that is absent. The root
 * serves twice, as getRoot's value and as the swipeLayout field, so both always refer to the same
 * view.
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
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;
import com.evrinex.evrinex.core.common.view.ui.SwipeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class PostCommentItemBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; the public swipeLayout field holds the same object.
   */
  private final SwipeLayout rootView;

  public final CircleImageView authorAvatar;

  /**
   * The delete_button container. It and markAsReadButton are the two action areas, each paired
   * with an icon field and a text field.
   */
  public final RelativeLayout deleteButton;

  public final ImageView deleteButtonIcon;

  public final TranslatableCompatTextView deleteButtonText;

  public final RelativeLayout markAsReadButton;

  public final ImageView markAsReadButtonIcon;

  public final TranslatableCompatTextView markAsReadButtonText;

  public final RelativeLayout notificationContainer;

  public final RelativeLayout postCommentContainer;

  public final TextView postCommentContent;

  public final ImageView postCommentReadMarkIcon;

  public final TextView postCommentStatusLabel;

  public final TextView postCommentTimeStamp;

  public final ImageView postCommentTypeIcon;

  public final TextView postTitle;

  /**
   * Unlike the other fields, this is not a child found by id but the root itself, exposed under a
   * field name.
   */
  public final SwipeLayout swipeLayout;

  /**
   * Parameters follow bind's lookup order, with the root first and again last as swipeLayout; bind
   * passes the same view in both positions.
   */
  private PostCommentItemBinding(@NonNull SwipeLayout rootView,
      @NonNull CircleImageView authorAvatar, @NonNull RelativeLayout deleteButton,
      @NonNull ImageView deleteButtonIcon, @NonNull TranslatableCompatTextView deleteButtonText,
      @NonNull RelativeLayout markAsReadButton, @NonNull ImageView markAsReadButtonIcon,
      @NonNull TranslatableCompatTextView markAsReadButtonText,
      @NonNull RelativeLayout notificationContainer,
      @NonNull RelativeLayout postCommentContainer, @NonNull TextView postCommentContent,
      @NonNull ImageView postCommentReadMarkIcon, @NonNull TextView postCommentStatusLabel,
      @NonNull TextView postCommentTimeStamp, @NonNull ImageView postCommentTypeIcon,
      @NonNull TextView postTitle, @NonNull SwipeLayout swipeLayout) {
    this.rootView = rootView;
    this.authorAvatar = authorAvatar;
    this.deleteButton = deleteButton;
    this.deleteButtonIcon = deleteButtonIcon;
    this.deleteButtonText = deleteButtonText;
    this.markAsReadButton = markAsReadButton;
    this.markAsReadButtonIcon = markAsReadButtonIcon;
    this.markAsReadButtonText = markAsReadButtonText;
    this.notificationContainer = notificationContainer;
    this.postCommentContainer = postCommentContainer;
    this.postCommentContent = postCommentContent;
    this.postCommentReadMarkIcon = postCommentReadMarkIcon;
    this.postCommentStatusLabel = postCommentStatusLabel;
    this.postCommentTimeStamp = postCommentTimeStamp;
    this.postCommentTypeIcon = postCommentTypeIcon;
    this.postTitle = postTitle;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostCommentItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Fifteen lookups run in alphabetical id order. If both delete_button_icon and post_title are
    // absent, only delete_button_icon is reported, because the third lookup breaks first.
    missingId: {
      id = R.id.author_avatar;
      CircleImageView authorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (authorAvatar == null) {
        break missingId;
      }

      id = R.id.delete_button;
      // The button, its icon and its text are each searched from rootView rather than from the
      // button. So the binding does not itself check that the icon and text sit inside it.
      RelativeLayout deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.delete_button_icon;
      ImageView deleteButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteButtonIcon == null) {
        break missingId;
      }

      id = R.id.delete_button_text;
      TranslatableCompatTextView deleteButtonText = ViewBindings.findChildViewById(rootView, id);
      if (deleteButtonText == null) {
        break missingId;
      }

      id = R.id.mark_as_read_button;
      RelativeLayout markAsReadButton = ViewBindings.findChildViewById(rootView, id);
      if (markAsReadButton == null) {
        break missingId;
      }

      id = R.id.mark_as_read_button_icon;
      ImageView markAsReadButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (markAsReadButtonIcon == null) {
        break missingId;
      }

      id = R.id.mark_as_read_button_text;
      TranslatableCompatTextView markAsReadButtonText = ViewBindings.findChildViewById(rootView, id);
      if (markAsReadButtonText == null) {
        break missingId;
      }

      id = R.id.notification_container;
      RelativeLayout notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }

      id = R.id.post_comment_container;
      RelativeLayout postCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (postCommentContainer == null) {
        break missingId;
      }

      id = R.id.post_comment_content;
      TextView postCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (postCommentContent == null) {
        break missingId;
      }

      id = R.id.post_comment_read_mark_icon;
      ImageView postCommentReadMarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (postCommentReadMarkIcon == null) {
        break missingId;
      }

      id = R.id.post_comment_status_label;
      TextView postCommentStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (postCommentStatusLabel == null) {
        break missingId;
      }

      id = R.id.post_comment_time_stamp;
      TextView postCommentTimeStamp = ViewBindings.findChildViewById(rootView, id);
      if (postCommentTimeStamp == null) {
        break missingId;
      }

      id = R.id.post_comment_type_icon;
      ImageView postCommentTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (postCommentTypeIcon == null) {
        break missingId;
      }

      id = R.id.post_title;
      TextView postTitle = ViewBindings.findChildViewById(rootView, id);
      if (postTitle == null) {
        break missingId;
      }

      // The SwipeLayout is the root itself, so no lookup can fail for it. The cast throws
      // ClassCastException if the root is another type, and only after all fifteen lookups have
      // passed.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      // The root is cast a second time for the constructor's first argument; both casts yield the
      // same object.
      return new PostCommentItemBinding((SwipeLayout) rootView, authorAvatar, deleteButton,
          deleteButtonIcon, deleteButtonText, markAsReadButton, markAsReadButtonIcon,
          markAsReadButtonText, notificationContainer, postCommentContainer, postCommentContent,
          postCommentReadMarkIcon, postCommentStatusLabel, postCommentTimeStamp,
          postCommentTypeIcon, postTitle, swipeLayout);
    }
    // Reached only through a break, with id holding the failed lookup; getResourceName turns it
    // into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
