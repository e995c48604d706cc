/*
 * Binds a swipeable notification row whose root is a SwipeLayout, collecting fifteen view fields.
 * These are an author avatar, six digest_ views, two action groups of a RelativeLayout, an
 * ImageView and a TranslatableCompatTextView each, and a notification container. bind resolves the
 * fourteen children by id in a fixed order, then reuses the root as swipeView, so the root is
 * reachable through both getRoot() and that field. Construction succeeds only when every id is
 * found; the first missing id stops the lookup and is reported.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;
import com.evrinex.evrinex.core.common.view.ui.SwipeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotificationItemBinding2 implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  /**
   * The element with id author_avatar must be a CircleImageView or a subclass of it, or the cast
   * in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView authorAvatar;

  /**
   * The delete action is bound as a RelativeLayout rather than a button class. Its icon and label
   * are held as separate fields below.
   */
  @NonNull
  public final RelativeLayout deleteButton;

  @NonNull
  public final ImageView deleteButtonIcon;

  @NonNull
  public final TranslatableCompatTextView deleteButtonText;

  @NonNull
  public final RelativeLayout digestContainer;

  @NonNull
  public final TextView digestContent;

  @NonNull
  public final TextView digestLabel;

  @NonNull
  public final ImageView digestReadMarkIcon;

  @NonNull
  public final TextView digestTimeStamp;

  @NonNull
  public final ImageView digestTypeIcon;

  /**
   * Mirrors the delete action's three fields (layout, ImageView and TranslatableCompatTextView
   * label), looked up under the mark_as_read_button ids.
   */
  @NonNull
  public final RelativeLayout markAsReadButton;

  @NonNull
  public final ImageView markAsReadButtonIcon;

  @NonNull
  public final TranslatableCompatTextView markAsReadButtonText;

  @NonNull
  public final RelativeLayout notificationContainer;

  /**
   * Same object as rootView. The cast that fills it runs only after all fourteen lookups succeed.
   */
  @NonNull
  public final SwipeLayout swipeView;

  /**
   * Parameter order must match the argument order in bind exactly. Neighbouring parameters share
   * types (TextView, ImageView, RelativeLayout), so a swap would still compile and bind the wrong
   * view to a field.
   */
  private NotificationItemBinding2(@NonNull SwipeLayout rootView,
      @NonNull CircleImageView authorAvatar, @NonNull RelativeLayout deleteButton,
      @NonNull ImageView deleteButtonIcon, @NonNull TranslatableCompatTextView deleteButtonText,
      @NonNull RelativeLayout digestContainer, @NonNull TextView digestContent,
      @NonNull TextView digestLabel, @NonNull ImageView digestReadMarkIcon,
      @NonNull TextView digestTimeStamp, @NonNull ImageView digestTypeIcon,
      @NonNull RelativeLayout markAsReadButton, @NonNull ImageView markAsReadButtonIcon,
      @NonNull TranslatableCompatTextView markAsReadButtonText,
      @NonNull RelativeLayout notificationContainer, @NonNull SwipeLayout swipeView) {
    this.rootView = rootView;
    this.authorAvatar = authorAvatar;
    this.deleteButton = deleteButton;
    this.deleteButtonIcon = deleteButtonIcon;
    this.deleteButtonText = deleteButtonText;
    this.digestContainer = digestContainer;
    this.digestContent = digestContent;
    this.digestLabel = digestLabel;
    this.digestReadMarkIcon = digestReadMarkIcon;
    this.digestTimeStamp = digestTimeStamp;
    this.digestTypeIcon = digestTypeIcon;
    this.markAsReadButton = markAsReadButton;
    this.markAsReadButtonIcon = markAsReadButtonIcon;
    this.markAsReadButtonText = markAsReadButtonText;
    this.notificationContainer = notificationContainer;
    this.swipeView = swipeView;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order runs author_avatar, the delete_button ids, the digest_ ids, the
   * mark_as_read_button ids, then notification_container. For example, a layout lacking both
   * digest_label and notification_container reports only digest_label, because the break happens
   * at the first failure.
   */
  @NonNull
  public static NotificationItemBinding2 bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the exception below.
    int id;
    missingId: {
      id = R.id.author_avatar;
      CircleImageView authorAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (authorAvatar == null) {
        break missingId;
      }

      id = R.id.delete_button;
      RelativeLayout deleteButton = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.delete_button_icon;
      ImageView deleteButtonIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deleteButtonIcon == null) {
        break missingId;
      }

      id = R.id.delete_button_text;
      TranslatableCompatTextView deleteButtonText = (TranslatableCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteButtonText == null) {
        break missingId;
      }

      id = R.id.digest_container;
      RelativeLayout digestContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (digestContainer == null) {
        break missingId;
      }

      id = R.id.digest_content;
      TextView digestContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (digestContent == null) {
        break missingId;
      }

      id = R.id.digest_label;
      TextView digestLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (digestLabel == null) {
        break missingId;
      }

      id = R.id.digest_read_mark_icon;
      ImageView digestReadMarkIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (digestReadMarkIcon == null) {
        break missingId;
      }

      id = R.id.digest_time_stamp;
      TextView digestTimeStamp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (digestTimeStamp == null) {
        break missingId;
      }

      id = R.id.digest_type_icon;
      ImageView digestTypeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (digestTypeIcon == null) {
        break missingId;
      }

      id = R.id.mark_as_read_button;
      RelativeLayout markAsReadButton = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (markAsReadButton == null) {
        break missingId;
      }

      id = R.id.mark_as_read_button_icon;
      ImageView markAsReadButtonIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (markAsReadButtonIcon == null) {
        break missingId;
      }

      id = R.id.mark_as_read_button_text;
      TranslatableCompatTextView markAsReadButtonText = (TranslatableCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (markAsReadButtonText == null) {
        break missingId;
      }

      id = R.id.notification_container;
      RelativeLayout notificationContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, because the swipe layout is the root itself.
      // A root of another class throws ClassCastException here, after every child was found.
      SwipeLayout swipeView = (SwipeLayout) rootView;

      return new NotificationItemBinding2((SwipeLayout) rootView, authorAvatar, deleteButton,
          deleteButtonIcon, deleteButtonText, digestContainer, digestContent, digestLabel,
          digestReadMarkIcon, digestTimeStamp, digestTypeIcon, markAsReadButton,
          markAsReadButtonIcon, markAsReadButtonText, notificationContainer, swipeView);
    }
    // Reached only through a break, so id always holds one of the fourteen child ids, never the
    // root's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
