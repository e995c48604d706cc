/*
 * Binds a loading placeholder whose root is a ShimmerFrameLayout with no child fields; bind just
 * validates and casts the given view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binding for the included filters loading placeholder, a ShimmerFrameLayout with no bound
 * children.
 */
public final class FiltersLoadingBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private FiltersLoadingBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FiltersLoadingBinding bind(@NonNull View rootView) {
    // Explicit null guard; past it, a root of another type throws ClassCastException in the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FiltersLoadingBinding((ShimmerFrameLayout) rootView);
  }
}
