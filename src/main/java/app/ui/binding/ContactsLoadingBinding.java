/*
 * Binds a placeholder whose root is itself a ShimmerFrameLayout. There are no children to look up,
 * so bind only checks and casts the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binding for the included contacts loading placeholder, a ShimmerFrameLayout with no bound
 * children.
 */
public final class ContactsLoadingBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private ContactsLoadingBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsLoadingBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly; a root of another type fails the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ContactsLoadingBinding((ShimmerFrameLayout) rootView);
  }
}
