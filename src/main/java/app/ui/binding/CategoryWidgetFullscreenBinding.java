/*
 * Binds the fullscreen category widget layout to typed, final fields so callers reach its eleven
 * child views without repeated lookups. inflate expands fragment_category_widget_fullscreen,
 * optionally attaches it, and hands the new root to bind. bind looks up each required child by id
 * in a fixed order, then either builds the binding or throws naming the first id it could not
 * find. Every reference is set once at construction, so a binding stays tied to the single view
 * tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.appbar.AppBarLayout;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class CategoryWidgetFullscreenBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout there; it is private and is exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final PieChart chart;

  /**
   * Both guidelines are required like any other child, so a layout without either one fails bind
   * even though guidelines draw nothing.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final RecyclerView rvAttributes;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TranslatableCompatTextView tvSubtitle;

  @NonNull
  public final TranslatableCompatTextView tvTitle;

  @NonNull
  public final TranslatableCompatTextView tvTotalTitle;

  @NonNull
  public final TranslatableCompatTextView tvTotalValue;

  /**
   * Private, and its only caller is bind, which reaches it only after every argument has been
   * found as a non-null view under rootView.
   */
  private CategoryWidgetFullscreenBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppBarLayout appBarLayout, @NonNull final PieChart chart,
      @NonNull final Guideline endGuideline, @NonNull final ImageView ivInfo,
      @NonNull final RecyclerView rvAttributes, @NonNull final Guideline startGuideline,
      @NonNull final Toolbar toolbar, @NonNull final TranslatableCompatTextView tvSubtitle,
      @NonNull final TranslatableCompatTextView tvTitle,
      @NonNull final TranslatableCompatTextView tvTotalTitle,
      @NonNull final TranslatableCompatTextView tvTotalValue) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.chart = chart;
    this.endGuideline = endGuideline;
    this.ivInfo = ivInfo;
    this.rvAttributes = rvAttributes;
    this.startGuideline = startGuideline;
    this.toolbar = toolbar;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvTotalTitle = tvTotalTitle;
    this.tvTotalValue = tvTotalValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryWidgetFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params
    // from parent without adding the view. It also makes inflate return the layout's own root
    // rather than parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.fragment_category_widget_fullscreen, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryWidgetFullscreenBinding bind(@NonNull final View rootView) {
    int id;
    // The labelled block works as an early exit: a failed lookup breaks out while id still holds
    // the id that failed, so the code after the block can report it.
    missingId: {
      id = R.id.app_bar_layout;
      final AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if(appBarLayout == null) {
        break missingId;
      }
      id = R.id.chart;
      final PieChart chart = ViewBindings.findChildViewById(rootView, id);
      if(chart == null) {
        break missingId;
      }
      id = R.id.endGuideline;
      final Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if(endGuideline == null) {
        break missingId;
      }
      id = R.id.ivInfo;
      final ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if(ivInfo == null) {
        break missingId;
      }
      id = R.id.rvAttributes;
      final RecyclerView rvAttributes = ViewBindings.findChildViewById(rootView, id);
      if(rvAttributes == null) {
        break missingId;
      }
      id = R.id.startGuideline;
      final Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if(startGuideline == null) {
        break missingId;
      }
      id = R.id.toolbar;
      final Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if(toolbar == null) {
        break missingId;
      }
      id = R.id.tvSubtitle;
      final TranslatableCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if(tvSubtitle == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      final TranslatableCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if(tvTitle == null) {
        break missingId;
      }
      id = R.id.tvTotalTitle;
      final TranslatableCompatTextView tvTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if(tvTotalTitle == null) {
        break missingId;
      }
      id = R.id.tvTotalValue;
      final TranslatableCompatTextView tvTotalValue = ViewBindings.findChildViewById(rootView, id);
      if(tvTotalValue == null) {
        break missingId;
      }
      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // view given to bind is not a ConstraintLayout.
      return new CategoryWidgetFullscreenBinding((ConstraintLayout) rootView, appBarLayout, chart,
          endGuideline, ivInfo, rvAttributes, startGuideline, toolbar, tvSubtitle, tvTitle,
          tvTotalTitle, tvTotalValue);
    }
    // Turns the numeric id back into its resource name. For example, if chart is absent the
    // message ends in ":id/chart" after the package prefix. Lookups stop at the first gap, so only
    // one missing view is reported even when several are absent.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
