/*
 * Binds an enrollment list screen whose ConstraintLayout root holds a barrier, a sort chip, a
 * RecyclerView, a toolbar, a sort-loading shimmer and two included layouts that get their own
 * nested bindings. inflate builds the layout from R.layout.fragment_opp_man_enrollment_list and
 * forwards the root to bind. bind resolves the children in order and wraps vEmpty and vProgress in
 * EmptyContentBinding and ShimmerBinding, so callers reach those inner views through emptyState
 * and progress.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.melaleuca.android.R;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenChip;

public final class FragmentTorveFenEnrollmentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TorveFenChip chipSort;

  @NonNull
  public final RecyclerView enrollmentList;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final EmptyContentBinding emptyState;

  @NonNull
  public final ShimmerBinding progress;

  @NonNull
  public final ShimmerFrameLayout sortLoading;

  private FragmentTorveFenEnrollmentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull TorveFenChip chipSort,
      @NonNull RecyclerView enrollmentList, @NonNull MaterialToolbar toolbar,
      @NonNull EmptyContentBinding emptyState, @NonNull ShimmerBinding progress,
      @NonNull ShimmerFrameLayout sortLoading) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.chipSort = chipSort;
    this.enrollmentList = enrollmentList;
    this.toolbar = toolbar;
    this.emptyState = emptyState;
    this.progress = progress;
    this.sortLoading = sortLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTorveFenEnrollmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root gets matching LayoutParams; attaching happens
    // below, depending on the flag.
    View root = inflater.inflate(R.layout.fragment_opp_man_enrollment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTorveFenEnrollmentListBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.chipSort;
      TorveFenChip chipSort = ViewBindings.findChildViewById(rootView, id);
      if (chipSort == null) {
        break missingId;
      }

      id = R.id.rvEnrollments;
      RecyclerView enrollmentList = ViewBindings.findChildViewById(rootView, id);
      if (enrollmentList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The included empty layout is fetched as a plain View, because its own binding, not this
      // class, knows its type and children.
      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }
      // If the nested bind finds one of its children missing, it throws its own exception naming
      // the inner id. That happens before vProgress and vSortLoading are checked, and it never
      // goes through this method's missingId branch.
      EmptyContentBinding emptyState = EmptyContentBinding.bind(vEmpty);

      id = R.id.vProgress;
      View vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }
      // This follows the same pattern as emptyState: the included shimmer root becomes a
      // ShimmerBinding, and any failure inside it is reported by ShimmerBinding.bind itself.
      ShimmerBinding progress = ShimmerBinding.bind(vProgress);

      id = R.id.vSortLoading;
      ShimmerFrameLayout sortLoading = ViewBindings.findChildViewById(rootView, id);
      if (sortLoading == null) {
        break missingId;
      }

      // The root is cast only after every lookup and nested bind has succeeded, so a root that is
      // not a ConstraintLayout fails here with ClassCastException.
      return new FragmentTorveFenEnrollmentListBinding((ConstraintLayout) rootView, barrier, chipSort,
          enrollmentList, toolbar, emptyState, progress, sortLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
