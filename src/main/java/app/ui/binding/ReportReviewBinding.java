/*
 * Binds a report review screen rooted in a LinearLayout, holding an app bar, a RecyclerView of
 * reports, a shimmer placeholder container, and an included toolbar kept as its own binding. Two
 * inflate overloads build the view tree from the layout resource, the one-argument form with no
 * parent, and both end in bind. bind looks up the four child IDs in order and stops at the first
 * missing one with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.melaleuca.android.R;

public final class ReportReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView reportsList;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final ToolbarLayoutBinding toolbar;

  private ReportReviewBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView reportsList, @NonNull ShimmerFrameLayout shimmerContainer,
      @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.reportsList = reportsList;
    this.shimmerContainer = shimmerContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With parent null, the root gets no layout parameters from a parent, and false means addView
    // is never called.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the inflated root, so bind receives that root;
    // attachment, when requested, is done by addView below.
    View root = inflater.inflate(R.layout.activity_report_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportReviewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.rvReports;
      RecyclerView reportsList = ViewBindings.findChildViewById(rootView, id);
      if (reportsList == null) {
        break missingId;
      }

      id = R.id.shimmerViewContainer;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.toolbarWithTitle;
      // The toolbar is an included layout, so its root is found as a plain View and wrapped by
      // ToolbarLayoutBinding.bind before the binding is built; that call runs only after the other
      // three lookups succeed.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding toolbarBinding = ToolbarLayoutBinding.bind(toolbar);

      return new ReportReviewBinding((LinearLayout) rootView, appBar, reportsList, shimmerContainer,
          toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
