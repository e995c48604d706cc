/*
 * Wraps a layout whose root is itself a shimmer container and which has no children to look up, so
 * bind only checks for null and casts.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerFrameBinding3 implements ViewBinding {
  private final ShimmerFrameLayout rootView;

  private ShimmerFrameBinding3(ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  public static ShimmerFrameBinding3 bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException.
    return new ShimmerFrameBinding3((ShimmerFrameLayout) rootView);
  }
}
