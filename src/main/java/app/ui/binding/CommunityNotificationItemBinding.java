/*
 * Wraps a notification row whose root is itself the swipe container, so bind only checks and casts
 * the root, with no child lookups.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evrinex.evrinex.core.common.view.ui.SwipeLayout;

/**
 * Binding for a swipeable community notification row; the root SwipeLayout is also exposed as
 * swipeLayout.
 */
public final class CommunityNotificationItemBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final SwipeLayout swipeLayout;

  private CommunityNotificationItemBinding(@NonNull SwipeLayout rootView,
      @NonNull SwipeLayout swipeLayout) {
    this.rootView = rootView;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityNotificationItemBinding bind(@NonNull View rootView) {
    // The null check is explicit because the @NonNull annotation is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // swipeLayout and rootView end up as the same object; a root that is not a SwipeLayout fails
    // this cast.
    SwipeLayout swipeLayout = (SwipeLayout) rootView;
    return new CommunityNotificationItemBinding((SwipeLayout) rootView, swipeLayout);
  }
}
