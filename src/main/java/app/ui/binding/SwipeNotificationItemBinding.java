/*
 * Binds a notification list item whose root is a SwipeLayout that contains a notification body
 * plus mark-as-read and delete actions, each made of a RelativeLayout, an icon and a text. bind
 * takes an already inflated view and resolves fifteen child ids in a fixed order. Only after all
 * of them are found does it reuse the root as the swipeLayout field. It then returns the complete
 * binding, or throws with the first id it could not find.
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

/**
 * rootView and swipeLayout end up holding the same object, so getRoot() and swipeLayout are
 * interchangeable.
 */
public final class SwipeNotificationItemBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  /**
   * Typed as CircleImageView, so the view carrying author_avatar must be of that type, or bind
   * fails with ClassCastException at assignment.
   */
  @NonNull
  public final CircleImageView authorAvatar;

  /**
   * The action is bound as a RelativeLayout together with a separate icon and text. bind adds no
   * click listener, so handling taps is up to the caller.
   */
  @NonNull
  public final RelativeLayout deleteButton;

  @NonNull
  public final ImageView deleteButtonIcon;

  @NonNull
  public final TranslatableCompatTextView deleteButtonText;

  @NonNull
  public final RelativeLayout flagContainer;

  @NonNull
  public final TextView flagContent;

  @NonNull
  public final ImageView flagReadMarkIcon;

  @NonNull
  public final TextView flagStatusLabel;

  @NonNull
  public final TextView flagTimeStamp;

  @NonNull
  public final ImageView flagTypeIcon;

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

  private SwipeNotificationItemBinding(@NonNull SwipeLayout rootView,
      @NonNull CircleImageView authorAvatar, @NonNull RelativeLayout deleteButton,
      @NonNull ImageView deleteButtonIcon, @NonNull TranslatableCompatTextView deleteButtonText,
      @NonNull RelativeLayout flagContainer, @NonNull TextView flagContent,
      @NonNull ImageView flagReadMarkIcon, @NonNull TextView flagStatusLabel,
      @NonNull TextView flagTimeStamp, @NonNull ImageView flagTypeIcon,
      @NonNull RelativeLayout markAsReadButton, @NonNull ImageView markAsReadButtonIcon,
      @NonNull TranslatableCompatTextView markAsReadButtonText,
      @NonNull RelativeLayout notificationContainer, @NonNull SwipeLayout swipeLayout) {
    this.rootView = rootView;
    this.authorAvatar = authorAvatar;
    this.deleteButton = deleteButton;
    this.deleteButtonIcon = deleteButtonIcon;
    this.deleteButtonText = deleteButtonText;
    this.flagContainer = flagContainer;
    this.flagContent = flagContent;
    this.flagReadMarkIcon = flagReadMarkIcon;
    this.flagStatusLabel = flagStatusLabel;
    this.flagTimeStamp = flagTimeStamp;
    this.flagTypeIcon = flagTypeIcon;
    this.markAsReadButton = markAsReadButton;
    this.markAsReadButtonIcon = markAsReadButtonIcon;
    this.markAsReadButtonText = markAsReadButtonText;
    this.notificationContainer = notificationContainer;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeNotificationItemBinding bind(@NonNull View rootView) {
    // id tracks the last id looked up, so the throw below names the first missing child. For
    // example, if flag_time_stamp is absent, the nine lookups before it succeed, id stays at
    // R.id.flag_time_stamp and that name is reported.
    int id;
    missingId: {
      id = R.id.author_avatar;
      // Each lookup searches under rootView and yields null when no view has the id. Any null ends
      // the labeled block immediately, so later ids are not checked.
      CircleImageView authorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (authorAvatar == null) {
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
      // Both action texts are bound as TranslatableCompatTextView while the flag texts are plain
      // TextView. A plain TextView with this id would therefore fail the assignment with
      // ClassCastException.
      TranslatableCompatTextView deleteButtonText = ViewBindings.findChildViewById(rootView, id);
      if (deleteButtonText == null) {
        break missingId;
      }

      id = R.id.flag_container;
      RelativeLayout flagContainer = ViewBindings.findChildViewById(rootView, id);
      if (flagContainer == null) {
        break missingId;
      }

      id = R.id.flag_content;
      TextView flagContent = ViewBindings.findChildViewById(rootView, id);
      if (flagContent == null) {
        break missingId;
      }

      id = R.id.flag_read_mark_icon;
      ImageView flagReadMarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (flagReadMarkIcon == null) {
        break missingId;
      }

      id = R.id.flag_status_label;
      TextView flagStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (flagStatusLabel == null) {
        break missingId;
      }

      id = R.id.flag_time_stamp;
      TextView flagTimeStamp = ViewBindings.findChildViewById(rootView, id);
      if (flagTimeStamp == null) {
        break missingId;
      }

      id = R.id.flag_type_icon;
      ImageView flagTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (flagTypeIcon == null) {
        break missingId;
      }

      id = R.id.mark_as_read_button;
      // The mark-as-read group is checked after the delete group and the flag views. If a view
      // from each group is missing, the error names the delete one.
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
      // notification_container is the last child checked, so it is reported only when every
      // earlier id was found.
      RelativeLayout notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }

      // The root view is also exposed as the swipe layout.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      // The same SwipeLayout instance is passed twice, once as the root and once as swipeLayout. A
      // root of another type fails the cast here only after all fifteen children have been found.
      return new SwipeNotificationItemBinding((SwipeLayout) rootView, authorAvatar, deleteButton,
          deleteButtonIcon, deleteButtonText, flagContainer, flagContent, flagReadMarkIcon,
          flagStatusLabel, flagTimeStamp, flagTypeIcon, markAsReadButton, markAsReadButtonIcon,
          markAsReadButtonText, notificationContainer, swipeLayout);
    }
    // getResourceName expands the failing id into its package-qualified name, so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
