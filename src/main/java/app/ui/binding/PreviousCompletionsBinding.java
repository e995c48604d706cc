/*
 * Binds the activity_previous_completions layout to typed references, either by inflating it or
 * from an existing root view. Both inflate overloads end in bind, which checks four child IDs in
 * order and throws with the resource name of the first missing one. The toolbar child is not
 * stored as a view; bind passes it to ToolbarLayoutBinding.bind and keeps the nested binding that
 * call returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.melaleuca.android.R;

public final class PreviousCompletionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView rvUnits;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  /**
   * Nested binding for the view with ID toolbar_with_title, built in bind.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  private PreviousCompletionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView rvUnits,
      @NonNull ShimmerFrameLayout shimmerContainer, @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.rvUnits = rvUnits;
    this.shimmerContainer = shimmerContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviousCompletionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root is inflated standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviousCompletionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the view is added below by
    // hand instead. Passing a non-null parent still lets the inflater derive layout params for the
    // root from it.
    View root = inflater.inflate(R.layout.activity_previous_completions, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null, this call throws NullPointerException, so
      // attaching requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviousCompletionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.rv_units;
      RecyclerView rvUnits = ViewBindings.findChildViewById(rootView, id);
      if (rvUnits == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_with_title;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built only after the toolbar view was found; anything ToolbarLayoutBinding.bind throws
      // propagates out of this method unchanged.
      ToolbarLayoutBinding toolbarBinding = ToolbarLayoutBinding.bind(toolbar);

      return new PreviousCompletionsBinding((ConstraintLayout) rootView, appBarLayout, rvUnits,
          shimmerContainer, toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
