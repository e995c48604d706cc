/*
 * Gives typed access to the eleven named children of a notification row whose root is a
 * SwipeLayout. The root itself is exposed twice, once through getRoot and once as swipeLayout.
 * bind walks the eleven ids in a fixed order, starting with the two action buttons and their
 * labels and ending with the post views. It builds the binding only when every lookup succeeds.
 * The first miss ends the walk and throws with that id's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;
import com.evrinex.evrinex.core.common.view.ui.SwipeLayout;
import com.melaleuca.android.R;

/**
 * Binding for a swipeable post notification row: the post container with its framed icon and title,
 * and the delete and mark-as-read buttons revealed by the swipe. The root SwipeLayout is also
 * exposed as swipeLayout.
 */
public final class SwipeNotificationItemBinding2 implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final RelativeLayout deleteButton;

  @NonNull
  public final TranslatableCompatTextView deleteButtonText;

  @NonNull
  public final RelativeLayout markAsReadButton;

  @NonNull
  public final TranslatableCompatTextView markAsReadButtonText;

  /**
   * notificationContainer and postContainer are two distinct ids. Both must be present even though
   * they are both RelativeLayouts that hold content.
   */
  @NonNull
  public final RelativeLayout notificationContainer;

  @NonNull
  public final RelativeLayout postContainer;

  @NonNull
  public final RelativeLayout postIconRoot;

  /**
   * The read-mark icon, status label and time stamp below are not named in the class comment, but
   * each is still required: bind throws if any of them is absent.
   */
  @NonNull
  public final ImageView postReadMarkIcon;

  @NonNull
  public final TextView postStatusLabel;

  @NonNull
  public final TextView postTimeStamp;

  @NonNull
  public final TextView postTitle;

  /**
   * swipeLayout is the same object as rootView. It is set from a cast in bind, not from a lookup,
   * so callers can reach the root either way.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  private SwipeNotificationItemBinding2(@NonNull SwipeLayout rootView, @NonNull RelativeLayout deleteButton, @NonNull TranslatableCompatTextView deleteButtonText, @NonNull RelativeLayout markAsReadButton, @NonNull TranslatableCompatTextView markAsReadButtonText, @NonNull RelativeLayout notificationContainer, @NonNull RelativeLayout postContainer, @NonNull RelativeLayout postIconRoot, @NonNull ImageView postReadMarkIcon, @NonNull TextView postStatusLabel, @NonNull TextView postTimeStamp, @NonNull TextView postTitle, @NonNull SwipeLayout swipeLayout) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.deleteButtonText = deleteButtonText;
    this.markAsReadButton = markAsReadButton;
    this.markAsReadButtonText = markAsReadButtonText;
    this.notificationContainer = notificationContainer;
    this.postContainer = postContainer;
    this.postIconRoot = postIconRoot;
    this.postReadMarkIcon = postReadMarkIcon;
    this.postStatusLabel = postStatusLabel;
    this.postTimeStamp = postTimeStamp;
    this.postTitle = postTitle;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeNotificationItemBinding2 bind(@NonNull View rootView) {
    // id is updated before each lookup, so whichever lookup fails leaves its id here for the
    // message.
    int id;
    missingId: {
      // The lookup order sets the reported id. A row missing both delete_button_text and
      // post_title reports delete_button_text, because the first break skips every later check.
      id = R.id.delete_button;
      RelativeLayout deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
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

      id = R.id.post_container;
      RelativeLayout postContainer = ViewBindings.findChildViewById(rootView, id);
      if (postContainer == null) {
        break missingId;
      }

      id = R.id.post_icon_root;
      RelativeLayout postIconRoot = ViewBindings.findChildViewById(rootView, id);
      if (postIconRoot == null) {
        break missingId;
      }

      id = R.id.post_read_mark_icon;
      ImageView postReadMarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (postReadMarkIcon == null) {
        break missingId;
      }

      id = R.id.post_status_label;
      TextView postStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (postStatusLabel == null) {
        break missingId;
      }

      id = R.id.post_time_stamp;
      TextView postTimeStamp = ViewBindings.findChildViewById(rootView, id);
      if (postTimeStamp == null) {
        break missingId;
      }

      id = R.id.post_title;
      TextView postTitle = ViewBindings.findChildViewById(rootView, id);
      if (postTitle == null) {
        break missingId;
      }

      // The cast runs after all eleven lookups. A non-SwipeLayout root that is also missing a
      // child reports the missing id, while one with every child present throws ClassCastException
      // here.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      return new SwipeNotificationItemBinding2((SwipeLayout) rootView, deleteButton, deleteButtonText, markAsReadButton, markAsReadButtonText, notificationContainer, postContainer, postIconRoot, postReadMarkIcon, postStatusLabel, postTimeStamp, postTitle, swipeLayout);
    }
    // Reached only through a break. getResourceName expands the remembered id into its full
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
