/*
 * Wraps a ConstraintLayout root and the single RecyclerView it contains. bind receives an already
 * inflated view, finds the list and returns the binding, or throws with the list's resource name
 * when it is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

public final class ReportActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView reportList;

  private ReportActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView reportList) {
    this.rootView = rootView;
    this.reportList = reportList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvReportActivity;
      // Only the list reference is captured here. Its adapter and layout manager are left for the
      // caller to set.
      RecyclerView reportList = ViewBindings.findChildViewById(rootView, id);
      if (reportList == null) {
        break missingId;
      }

      // The root is cast only after the list is found, so a missing list is reported before a root
      // of the wrong type.
      return new ReportActivityBinding((ConstraintLayout) rootView, reportList);
    }
    // The throw is reached only when the list lookup returns null, so the message always names
    // rvReportActivity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
