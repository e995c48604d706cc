/*
 * Binds a swipeable notification row whose root is a SwipeLayout. The row has a notification
 * container with an avatar, icons, texts and a timestamp, plus delete and mark-as-read buttons,
 * each with an icon and a text. bind looks up fourteen children in a fixed order, breaks out at
 * the first missing one and throws with that id's resource name. Only after all fourteen are found
 * does it cast the root, which then fills both rootView and swipeContainer. Every field of a
 * returned binding is non-null and final.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;
import com.evrinex.evrinex.core.common.view.ui.SwipeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class NotificationItemBinding3 implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final RelativeLayout deleteButton;

  @NonNull
  public final ImageView deleteButtonIcon;

  @NonNull
  public final TranslatableCompatTextView deleteButtonText;

  @NonNull
  public final RelativeLayout markAsReadButton;

  @NonNull
  public final ImageView markAsReadButtonIcon;

  @NonNull
  public final TranslatableCompatTextView markAsReadButtonText;

  /**
   * Typed as CircleImageView, so the view under new_level_avatar must be of that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView newLevelAvatar;

  @NonNull
  public final RelativeLayout newLevelContainer;

  /**
   * A Material ShapeableImageView, unlike the plain ImageView icons in this row, so the lookup for
   * new_level_icon must find that class.
   */
  @NonNull
  public final ShapeableImageView newLevelIcon;

  @NonNull
  public final TextView newLevelLabel;

  @NonNull
  public final ImageView newLevelReadMarkIcon;

  @NonNull
  public final TextView newLevelText;

  @NonNull
  public final TextView newLevelTimeStamp;

  @NonNull
  public final RelativeLayout notificationContainer;

  @NonNull
  public final SwipeLayout swipeContainer;

  private NotificationItemBinding3(@NonNull SwipeLayout rootView,
      @NonNull RelativeLayout deleteButton, @NonNull ImageView deleteButtonIcon,
      @NonNull TranslatableCompatTextView deleteButtonText, @NonNull RelativeLayout markAsReadButton,
      @NonNull ImageView markAsReadButtonIcon,
      @NonNull TranslatableCompatTextView markAsReadButtonText,
      @NonNull CircleImageView newLevelAvatar, @NonNull RelativeLayout newLevelContainer,
      @NonNull ShapeableImageView newLevelIcon, @NonNull TextView newLevelLabel,
      @NonNull ImageView newLevelReadMarkIcon, @NonNull TextView newLevelText,
      @NonNull TextView newLevelTimeStamp, @NonNull RelativeLayout notificationContainer,
      @NonNull SwipeLayout swipeContainer) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.deleteButtonIcon = deleteButtonIcon;
    this.deleteButtonText = deleteButtonText;
    this.markAsReadButton = markAsReadButton;
    this.markAsReadButtonIcon = markAsReadButtonIcon;
    this.markAsReadButtonText = markAsReadButtonText;
    this.newLevelAvatar = newLevelAvatar;
    this.newLevelContainer = newLevelContainer;
    this.newLevelIcon = newLevelIcon;
    this.newLevelLabel = newLevelLabel;
    this.newLevelReadMarkIcon = newLevelReadMarkIcon;
    this.newLevelText = newLevelText;
    this.newLevelTimeStamp = newLevelTimeStamp;
    this.notificationContainer = notificationContainer;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemBinding3 bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it names the failed one for the error
    // message.
    int id;
    missingId: {
      // Buttons are looked up before the notification content. When several ids are absent, the
      // reported one is the first in this order: delete_button, then its icon and text, then the
      // three mark-as-read views, then the new_level views and notification_container.
      id = R.id.delete_button;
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

      id = R.id.new_level_avatar;
      // The generic lookup result is cast to CircleImageView on assignment; a view of a different
      // class here throws ClassCastException, not the missing-id error.
      CircleImageView newLevelAvatar = ViewBindings.findChildViewById(rootView, id);
      if (newLevelAvatar == null) {
        break missingId;
      }

      id = R.id.new_level_container;
      RelativeLayout newLevelContainer = ViewBindings.findChildViewById(rootView, id);
      if (newLevelContainer == null) {
        break missingId;
      }

      id = R.id.new_level_icon;
      ShapeableImageView newLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (newLevelIcon == null) {
        break missingId;
      }

      id = R.id.new_level_label;
      TextView newLevelLabel = ViewBindings.findChildViewById(rootView, id);
      if (newLevelLabel == null) {
        break missingId;
      }

      id = R.id.new_level_read_mark_icon;
      ImageView newLevelReadMarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (newLevelReadMarkIcon == null) {
        break missingId;
      }

      id = R.id.new_level_text;
      TextView newLevelText = ViewBindings.findChildViewById(rootView, id);
      if (newLevelText == null) {
        break missingId;
      }

      id = R.id.new_level_time_stamp;
      TextView newLevelTimeStamp = ViewBindings.findChildViewById(rootView, id);
      if (newLevelTimeStamp == null) {
        break missingId;
      }

      id = R.id.notification_container;
      RelativeLayout notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }

      // The cast happens after all fourteen lookups, so a root that is not a SwipeLayout fails
      // here with ClassCastException even though every child was found.
      SwipeLayout swipeContainer = (SwipeLayout) rootView;

      // The same cast root is passed twice, as rootView and as swipeContainer.
      return new NotificationItemBinding3((SwipeLayout) rootView, deleteButton, deleteButtonIcon,
          deleteButtonText, markAsReadButton, markAsReadButtonIcon, markAsReadButtonText,
          newLevelAvatar, newLevelContainer, newLevelIcon, newLevelLabel, newLevelReadMarkIcon,
          newLevelText, newLevelTimeStamp, notificationContainer, swipeContainer);
    }
    // Example: if every view up to new_level_label exists but new_level_read_mark_icon does not,
    // id equals R.id.new_level_read_mark_icon and the thrown message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
