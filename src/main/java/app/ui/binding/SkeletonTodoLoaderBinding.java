/*
 * Wraps the to-do skeleton loader layout, whose root is a ShimmerFrameLayout and which exposes no
 * child views, only that root. inflate builds and optionally attaches the layout, then bind wraps
 * the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.melaleuca.android.R;

public final class SkeletonTodoLoaderBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private SkeletonTodoLoaderBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonTodoLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skeleton_todo_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonTodoLoaderBinding bind(@NonNull View rootView) {
    // No child lookups happen, so the only checks are this null test and the cast below, which
    // throws ClassCastException if the root is not a ShimmerFrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SkeletonTodoLoaderBinding((ShimmerFrameLayout) rootView);
  }
}
