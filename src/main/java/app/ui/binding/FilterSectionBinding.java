/*
 * Binds a filter section whose LinearLayout root holds a list, three text views and a divider.
 * bind resolves rvContent, tvApplyFilters, tvSeeAll, tvTitle and vDivider in that order, and the
 * first missing one aborts with an exception naming it. On success the private constructor only
 * stores the references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

public final class FilterSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView contentList;

  /**
   * applyFiltersText, seeAllText and titleText are all TextViews passed positionally, so their
   * constructor order alone decides which field gets which view.
   */
  @NonNull
  public final TextView applyFiltersText;

  @NonNull
  public final TextView seeAllText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  private FilterSectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView contentList, @NonNull TextView applyFiltersText,
      @NonNull TextView seeAllText, @NonNull TextView titleText, @NonNull View divider) {
    this.rootView = rootView;
    this.contentList = contentList;
    this.applyFiltersText = applyFiltersText;
    this.seeAllText = seeAllText;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * For example, with vDivider absent the four earlier lookups succeed, id ends as R.id.vDivider,
   * and the exception message carries that id's resource name.
   */
  @NonNull
  public static FilterSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvContent;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.tvApplyFilters;
      TextView applyFiltersText = ViewBindings.findChildViewById(rootView, id);
      if (applyFiltersText == null) {
        break missingId;
      }

      id = R.id.tvSeeAll;
      TextView seeAllText = ViewBindings.findChildViewById(rootView, id);
      if (seeAllText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FilterSectionBinding((LinearLayout) rootView, contentList, applyFiltersText,
          seeAllText, titleText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
