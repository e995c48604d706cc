/*
 * Binds a swipeable notification row whose root is a SwipeLayout containing the row content and
 * two action buttons, delete and mark-as-read, each with an icon and translatable text. bind
 * resolves fourteen child views by id in a fixed order and then casts the root. The constructor
 * fills both the primary fields and three badge-prefixed aliases from the same arguments. Only
 * bind exists, so the caller inflates the row and passes its root.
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

public final class NotificationItemBinding implements ViewBinding {
  /**
   * Typed as SwipeLayout; the swipeLayout field below holds this same object.
   */
  @NonNull
  private final SwipeLayout rootView;

  /**
   * Here container is the child with id badge_container, not the root, unlike the container fields
   * of the other bindings in this package.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final CircleImageView icon;

  @NonNull
  public final ImageView readMarkIcon;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView timeStamp;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView typeIcon;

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

  @NonNull
  public final RelativeLayout notificationContainer;

  @NonNull
  public final SwipeLayout swipeLayout;

  /** The names the notification rows use for the views above (same ids, same objects). */
  @NonNull
  public final CircleImageView badgeIcon;
  @NonNull
  public final ImageView badgeReadMarkIcon;
  @NonNull
  public final TextView badgeTimeStamp;

  private NotificationItemBinding(@NonNull SwipeLayout rootView, @NonNull RelativeLayout container,
      @NonNull CircleImageView icon, @NonNull ImageView readMarkIcon,
      @NonNull TextView statusLabel, @NonNull TextView timeStamp, @NonNull TextView title,
      @NonNull ImageView typeIcon, @NonNull RelativeLayout deleteButton,
      @NonNull ImageView deleteButtonIcon, @NonNull TranslatableCompatTextView deleteButtonText,
      @NonNull RelativeLayout markAsReadButton, @NonNull ImageView markAsReadButtonIcon,
      @NonNull TranslatableCompatTextView markAsReadButtonText,
      @NonNull RelativeLayout notificationContainer, @NonNull SwipeLayout swipeLayout) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.readMarkIcon = readMarkIcon;
    this.statusLabel = statusLabel;
    this.timeStamp = timeStamp;
    this.title = title;
    this.typeIcon = typeIcon;
    this.deleteButton = deleteButton;
    this.deleteButtonIcon = deleteButtonIcon;
    this.deleteButtonText = deleteButtonText;
    this.markAsReadButton = markAsReadButton;
    this.markAsReadButtonIcon = markAsReadButtonIcon;
    this.markAsReadButtonText = markAsReadButtonText;
    this.notificationContainer = notificationContainer;
    this.swipeLayout = swipeLayout;
    // The aliases take the constructor arguments rather than other fields, so they point at the
    // same views as icon, readMarkIcon and timeStamp, and because all of these are final, each
    // pair stays identical.
    this.badgeIcon = icon;
    this.badgeReadMarkIcon = readMarkIcon;
    this.badgeTimeStamp = timeStamp;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  /**
   * Every id from badge_container to notification_container is required, including all delete and
   * mark-as-read parts, so a row layout without those action views cannot be bound by this method.
   */
  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks to the throw with id still set to that lookup. For example, a missing
    // delete_button_text yields a message naming it after the first nine views have already
    // resolved.
    missingId: {
      id = R.id.badge_container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.badge_icon;
      CircleImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.badge_read_mark_icon;
      ImageView readMarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (readMarkIcon == null) {
        break missingId;
      }

      id = R.id.badge_status_label;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.badge_time_stamp;
      TextView timeStamp = ViewBindings.findChildViewById(rootView, id);
      if (timeStamp == null) {
        break missingId;
      }

      id = R.id.badge_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.badge_type_icon;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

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

      id = R.id.notification_container;
      RelativeLayout notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }

      // The cast comes only after all fourteen lookups succeed, so a root that is not a
      // SwipeLayout fails with ClassCastException rather than the missing-view message.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      return new NotificationItemBinding((SwipeLayout) rootView, container, icon, readMarkIcon,
          statusLabel, timeStamp, title, typeIcon, deleteButton, deleteButtonIcon, deleteButtonText,
          markAsReadButton, markAsReadButtonIcon, markAsReadButtonText, notificationContainer,
          swipeLayout);
    }
    // getResourceName maps the id back to its resource name, so the message names the view rather
    // than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
