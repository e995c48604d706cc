/*
 * Exposes the dashboard fragment's views as typed fields: an app bar and toolbar with title,
 * subtitle and info icon, plus a ViewPager2 with its page indicator. inflate builds
 * fragment_dashboard and hands the result to bind. bind finds the seven required children under
 * the ConstraintLayout root and throws NullPointerException naming the first one absent. getRoot
 * returns that root for the fragment to show.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;
import com.evrinex.evrinex.core.common.customs.views.loop.CustomShapePagerIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DashboardFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CustomShapePagerIndicator indicator;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TranslatableCompatTextView tvSubtitle;

  @NonNull
  public final TranslatableCompatTextView tvTitle;

  @NonNull
  public final ViewPager2 vpDownlines;

  private DashboardFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CustomShapePagerIndicator indicator,
      @NonNull ImageView ivInfo, @NonNull Toolbar toolbar,
      @NonNull TranslatableCompatTextView tvSubtitle, @NonNull TranslatableCompatTextView tvTitle,
      @NonNull ViewPager2 vpDownlines) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.indicator = indicator;
    this.ivInfo = ivInfo;
    this.toolbar = toolbar;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vpDownlines = vpDownlines;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent.addView is called, so parent must then be non-null; with
   * false, the view is returned unattached.
   */
  @NonNull
  public static DashboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than parent, which bind
    // needs; attaching is then done by hand below, and a non-null parent still shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the first missing one is reported.
    int id;
    // Lookups run in field order, so when several ids are absent the earliest wins, e.g. with both
    // toolbar and tvTitle missing the message names toolbar.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.indicator;
      CustomShapePagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TranslatableCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TranslatableCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vpDownlines;
      ViewPager2 vpDownlines = ViewBindings.findChildViewById(rootView, id);
      if (vpDownlines == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes only after every child is found, so a root of another
      // layout type fails here with ClassCastException instead of reaching the
      // NullPointerException path.
      return new DashboardFragmentBinding((ConstraintLayout) rootView, appBarLayout, indicator,
          ivInfo, toolbar, tvSubtitle, tvTitle, vpDownlines);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
