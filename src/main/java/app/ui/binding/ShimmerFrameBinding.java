/*
 * Wraps a layout whose only bound view is its ShimmerFrameLayout root; bind checks for null, then
 * casts.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerFrameBinding implements ViewBinding {
  private final ShimmerFrameLayout rootView;

  private ShimmerFrameBinding(ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerFrameBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store a null root, so null is rejected here, with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShimmerFrameBinding((ShimmerFrameLayout) rootView);
  }
}
