/*
 * Gives typed access to a swipeable digest notification row: the content container plus the delete
 * and mark-as-read buttons. bind finds those three below the root, in that order, then reuses the
 * root as swipeView, so rootView and swipeView are one object. The first missing child ends in a
 * NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.evrinex.core.common.view.ui.SwipeLayout;
import com.melaleuca.android.R;

/**
 * Binding for a swipeable digest notification row: the content container and the delete and
 * mark-as-read buttons revealed by the swipe. The root SwipeLayout is also exposed as swipeView.
 */
public final class DigestNotificationItemBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final RelativeLayout deleteButton;

  @NonNull
  public final RelativeLayout markAsReadButton;

  @NonNull
  public final RelativeLayout notificationContainer;

  /**
   * swipeView is the root cast to SwipeLayout, not a separate child, so no id is looked up for it.
   */
  @NonNull
  public final SwipeLayout swipeView;

  private DigestNotificationItemBinding(@NonNull SwipeLayout rootView,
      @NonNull RelativeLayout deleteButton, @NonNull RelativeLayout markAsReadButton,
      @NonNull RelativeLayout notificationContainer, @NonNull SwipeLayout swipeView) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.markAsReadButton = markAsReadButton;
    this.notificationContainer = notificationContainer;
    this.swipeView = swipeView;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DigestNotificationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.delete_button;
      RelativeLayout deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.mark_as_read_button;
      RelativeLayout markAsReadButton = ViewBindings.findChildViewById(rootView, id);
      if (markAsReadButton == null) {
        break missingId;
      }

      id = R.id.notification_container;
      RelativeLayout notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }

      // This root cast comes only after the three lookups. A root that is not a SwipeLayout throws
      // ClassCastException here rather than a missing-id error.
      SwipeLayout swipeView = (SwipeLayout) rootView;

      return new DigestNotificationItemBinding((SwipeLayout) rootView, deleteButton,
          markAsReadButton, notificationContainer, swipeView);
    }
    // id holds the last id tried; for instance, a missing notification_container yields a message
    // naming it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
