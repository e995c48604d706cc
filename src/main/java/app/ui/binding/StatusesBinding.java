/*
 * Binds a ConstraintLayout status panel with a clickable area, a RecyclerView of statuses, and
 * date, title and unavailable texts. bind looks up the five children in field order and returns
 * the binding once all are present. Otherwise it throws a NullPointerException naming the earliest
 * missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

public final class StatusesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so the lookup accepts any widget type that carries clickableRoot.
   * Despite its name, it is a child found by id, not the root that getRoot returns.
   */
  @NonNull
  public final View clickableRoot;

  /**
   * Only the RecyclerView itself is bound here; this class sets neither its adapter nor its layout
   * manager.
   */
  @NonNull
  public final RecyclerView rvStatuses;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnavailable;

  private StatusesBinding(@NonNull ConstraintLayout rootView, @NonNull View clickableRoot,
      @NonNull RecyclerView rvStatuses, @NonNull TextView tvDate, @NonNull TextView tvTitle,
      @NonNull TextView tvUnavailable) {
    this.rootView = rootView;
    this.clickableRoot = clickableRoot;
    this.rvStatuses = rvStatuses;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
    this.tvUnavailable = tvUnavailable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.clickableRoot;
      View clickableRoot = ViewBindings.findChildViewById(rootView, id);
      if (clickableRoot == null) {
        break missingId;
      }

      id = R.id.rvStatuses;
      RecyclerView rvStatuses = ViewBindings.findChildViewById(rootView, id);
      if (rvStatuses == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnavailable;
      TextView tvUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (tvUnavailable == null) {
        break missingId;
      }

      // Every lookup above breaks on null, so all five fields are non-null whenever this
      // constructor runs.
      return new StatusesBinding((ConstraintLayout) rootView, clickableRoot, rvStatuses, tvDate,
          tvTitle, tvUnavailable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
