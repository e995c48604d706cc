/*
 * Binds a swipeable notification row whose root is a SwipeLayout. The row has a notification body
 * (icon, label, title, message, time stamp, read mark) and two actions, delete and mark-as-read,
 * each made of a container, an icon and a text. bind resolves fourteen child ids in order and
 * throws naming the first one absent. The root itself fills both rootView and swipeLayout, and
 * five body views are exposed under a second field name as well.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.joooonho.SelectableRoundedImageView;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;
import com.evrinex.evrinex.core.common.view.ui.SwipeLayout;

public final class PushNotificationItemBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final SelectableRoundedImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView readMarkIcon;

  @NonNull
  public final TextView timeStamp;

  @NonNull
  public final TextView title;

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

  /**
   * swipeLayout and rootView hold the same object; swipeLayout is a public field, while rootView
   * is reached through getRoot.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final RelativeLayout textContainer;

  /** The names the notification rows use for the views above (same ids, same objects). */
  @NonNull
  public final SelectableRoundedImageView customPushIcon;
  /**
   * Only five views get a second name; label, the action views and the containers have none.
   */
  @NonNull
  public final TextView customPushMessage;
  @NonNull
  public final ImageView customPushReadMarkIcon;
  @NonNull
  public final TextView customPushTimeStamp;
  @NonNull
  public final TextView customPushTitle;

  /**
   * Sixteen parameters in a fixed order. Neighbours often share a type: label, message, timeStamp
   * and title are all TextView, so swapping them compiles and shows text in the wrong view.
   */
  private PushNotificationItemBinding(
      @NonNull SwipeLayout rootView,
      @NonNull SelectableRoundedImageView icon, @NonNull TextView label, @NonNull TextView message,
      @NonNull ImageView readMarkIcon, @NonNull TextView timeStamp, @NonNull TextView title,
      @NonNull RelativeLayout deleteButton, @NonNull ImageView deleteButtonIcon,
      @NonNull TranslatableCompatTextView deleteButtonText,
      @NonNull RelativeLayout markAsReadButton, @NonNull ImageView markAsReadButtonIcon,
      @NonNull TranslatableCompatTextView markAsReadButtonText,
      @NonNull RelativeLayout notificationContainer,
      @NonNull SwipeLayout swipeLayout,
      @NonNull RelativeLayout textContainer) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
    this.message = message;
    this.readMarkIcon = readMarkIcon;
    this.timeStamp = timeStamp;
    this.title = title;
    this.deleteButton = deleteButton;
    this.deleteButtonIcon = deleteButtonIcon;
    this.deleteButtonText = deleteButtonText;
    this.markAsReadButton = markAsReadButton;
    this.markAsReadButtonIcon = markAsReadButtonIcon;
    this.markAsReadButtonText = markAsReadButtonText;
    this.notificationContainer = notificationContainer;
    this.swipeLayout = swipeLayout;
    this.textContainer = textContainer;
    // The alias fields are copied from the parameters, not looked up again. Each pair therefore
    // refers to one object, and text set through either name appears in the same view.
    this.customPushIcon = icon;
    this.customPushMessage = message;
    this.customPushReadMarkIcon = readMarkIcon;
    this.customPushTimeStamp = timeStamp;
    this.customPushTitle = title;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushNotificationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups start with the six custom_push ids of the notification body, then the two action
      // groups, then the containers.
      id = R.id.custom_push_icon;
      SelectableRoundedImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.custom_push_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.custom_push_message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.custom_push_read_mark_icon;
      ImageView readMarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (readMarkIcon == null) {
        break missingId;
      }

      id = R.id.custom_push_time_stamp;
      TextView timeStamp = ViewBindings.findChildViewById(rootView, id);
      if (timeStamp == null) {
        break missingId;
      }

      id = R.id.custom_push_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // From here the ids belong to the swipe actions: delete first, then mark-as-read, each
      // checked as container, icon, then text.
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

      // The SwipeLayout is the root itself, cast rather than found, because findChildViewById
      // searches only beneath rootView. Because this cast sits between lookups, a root of another
      // type throws ClassCastException here only after the thirteen earlier ids were found, and
      // before text_container is checked.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.text_container;
      RelativeLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      return new PushNotificationItemBinding((SwipeLayout) rootView, icon, label, message, readMarkIcon, timeStamp, title, deleteButton, deleteButtonIcon, deleteButtonText, markAsReadButton, markAsReadButtonIcon, markAsReadButtonText, notificationContainer, swipeLayout, textContainer);
    }
    // id is left at the failing lookup. For example, a row missing delete_button_icon stops right
    // after delete_button and reports delete_button_icon. text_container is the last id that can
    // fail and land here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
