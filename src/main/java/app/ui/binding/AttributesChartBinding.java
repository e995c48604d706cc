/*
 * Gives typed access to six views of an already inflated attributes chart view: a PieChart, a
 * RecyclerView and four text views. No inflate method exists here, so callers must create the view
 * tree themselves and pass its root to bind. bind checks each id under that root in a fixed order
 * and throws a NullPointerException naming the first one missing. Otherwise it casts the root to
 * ConstraintLayout and returns a binding that holds those views in public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class AttributesChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PieChart chart;

  @NonNull
  public final RecyclerView rvAttributes;

  @NonNull
  public final TranslatableCompatTextView tvNoDataTitle;

  @NonNull
  public final TranslatableCompatTextView tvNoDataValue;

  @NonNull
  public final TranslatableCompatTextView tvSeeAll;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only caller and every argument has already been found non-null.
   */
  private AttributesChartBinding(@NonNull ConstraintLayout rootView, @NonNull PieChart chart,
      @NonNull RecyclerView rvAttributes, @NonNull TranslatableCompatTextView tvNoDataTitle,
      @NonNull TranslatableCompatTextView tvNoDataValue,
      @NonNull TranslatableCompatTextView tvSeeAll, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.chart = chart;
    this.rvAttributes = rvAttributes;
    this.tvNoDataTitle = tvNoDataTitle;
    this.tvNoDataValue = tvNoDataValue;
    this.tvSeeAll = tvSeeAll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Takes a view that is already inflated; building the tree is left to the caller.
   */
  @NonNull
  public static AttributesChartBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // Leaving this block early means some view is missing. The lookups run from chart to tvTitle,
    // so that is the order in which a missing id gets reported.
    missingId: {
      id = R.id.chart;
      PieChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.rvAttributes;
      RecyclerView rvAttributes = ViewBindings.findChildViewById(rootView, id);
      if (rvAttributes == null) {
        break missingId;
      }

      id = R.id.tvNoDataTitle;
      TranslatableCompatTextView tvNoDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataTitle == null) {
        break missingId;
      }

      id = R.id.tvNoDataValue;
      TranslatableCompatTextView tvNoDataValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataValue == null) {
        break missingId;
      }

      id = R.id.tvSeeAll;
      TranslatableCompatTextView tvSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAll == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new AttributesChartBinding((ConstraintLayout) rootView, chart, rvAttributes,
          tvNoDataTitle, tvNoDataValue, tvSeeAll, tvTitle);
    }
    // Builds the message from the symbolic id name, e.g. a missing pie chart yields one ending in
    // id/chart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
