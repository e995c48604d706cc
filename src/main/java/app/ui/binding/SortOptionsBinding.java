/*
 * Binds a sort options panel: a radio group of choices, an apply text, a title and a divider
 * inside a LinearLayout. Only bind is offered, so the caller inflates the layout and passes its
 * root; bind checks the four children in order and throws a NullPointerException naming the first
 * missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

public final class SortOptionsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RadioGroup sortOptions;

  public final TextView applyFilters;

  public final TextView title;

  public final View vDivider;

  private SortOptionsBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup sortOptions,
      @NonNull TextView applyFilters, @NonNull TextView title, @NonNull View vDivider) {
    this.rootView = rootView;
    this.sortOptions = sortOptions;
    this.applyFilters = applyFilters;
    this.title = title;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The caller must pass a LinearLayout root that holds all four IDs below.
   */
  @NonNull
  public static SortOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rgSortOptions;
      RadioGroup sortOptions = ViewBindings.findChildViewById(rootView, id);
      if (sortOptions == null) {
        break missingId;
      }

      id = R.id.tvApplyFilters;
      TextView applyFilters = ViewBindings.findChildViewById(rootView, id);
      if (applyFilters == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast is the last step, so a missing child is always reported before a root of the
      // wrong type.
      return new SortOptionsBinding((LinearLayout) rootView, sortOptions, applyFilters, title, vDivider);
    }
    // id holds the ID whose lookup failed, because each lookup sets it just before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
