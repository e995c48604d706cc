/*
 * Wraps an inflated FrameLayout root that contains a shimmer view. bind returns a binding only if
 * that single child is found. The root is stored in both rootView and parent, so getRoot() and
 * parent return the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.melaleuca.android.R;

/**
 * Binding for an included loading list: a shimmer inside a root that is also exposed as parent.
 */
public final class ShimmerListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout parent;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  private ShimmerListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout parent,
      @NonNull ShimmerFrameLayout shimmer) {
    this.rootView = rootView;
    this.parent = parent;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // parent comes from casting the root, not from an id lookup, so it can never be reported
      // missing. A root that is not a FrameLayout throws ClassCastException before the shimmer
      // lookup.
      FrameLayout parent = (FrameLayout) rootView;

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      return new ShimmerListBinding((FrameLayout) rootView, parent, shimmer);
    }
    // shimmer is the only lookup, so it is the only id that can reach this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
