/*
 * Wraps a view whose root is itself the shimmer layout and that has no child views to look up, so
 * bind only checks and casts the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerContainerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private ShimmerContainerBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerContainerBinding bind(@NonNull View rootView) {
    // This check does the work the child lookups do elsewhere, so a null root fails with a
    // NullPointerException rather than with a later cast error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException.
    return new ShimmerContainerBinding((ShimmerFrameLayout) rootView);
  }
}
