/*
 * Holds typed references to the views of the report review details screen, so callers reach its
 * buttons, list, shimmer container and nested toolbar without repeated lookups. inflate builds the
 * view tree from the layout resource and hands its root to bind. bind finds each required child by
 * id, wraps the included toolbar in its own binding and constructs an immutable holder. A missing
 * child stops binding with an exception that names the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;
import com.evrinex.evrinex.core.common.customs.views.TranslatableMaterialButton;

/**
 * Every field is assigned once in the private constructor, so instances come only from bind.
 */
public final class ActivityReportReviewDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and returned by getRoot with its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TranslatableMaterialButton approveButton;

  @NonNull
  public final TranslatableMaterialButton withholdButton;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView unitDetailsList;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  /**
   * Holds the nested binding for the included toolbar rather than the raw view, so the toolbar's
   * own children are reached through this object.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarWithTitle;

  @NonNull
  public final TextView description;

  @NonNull
  public final TranslatableCompatTextView resultLabel;

  @NonNull
  public final TextView title;

  @NonNull
  public final View contentBottomDivider;

  @NonNull
  public final View headerBottomDivider;

  private ActivityReportReviewDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TranslatableMaterialButton approveButton,
      @NonNull TranslatableMaterialButton withholdButton, @NonNull ImageView arrowIcon,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView unitDetailsList,
      @NonNull ShimmerFrameLayout shimmerContainer,
      @NonNull ToolbarLayoutBinding toolbarWithTitle, @NonNull TextView description,
      @NonNull TranslatableCompatTextView resultLabel, @NonNull TextView title,
      @NonNull View contentBottomDivider, @NonNull View headerBottomDivider) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.approveButton = approveButton;
    this.withholdButton = withholdButton;
    this.arrowIcon = arrowIcon;
    this.contentLayout = contentLayout;
    this.unitDetailsList = unitDetailsList;
    this.shimmerContainer = shimmerContainer;
    this.toolbarWithTitle = toolbarWithTitle;
    this.description = description;
    this.resultLabel = resultLabel;
    this.title = title;
    this.contentBottomDivider = contentBottomDivider;
    this.headerBottomDivider = headerBottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportReviewDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, layout parameters declared on the layout's root are not applied and
    // the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportReviewDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attachToParent is true, so inflate returns the layout's
    // own root rather than parent, while parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_report_review_details, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportReviewDetailsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when the labeled block is left early it still holds the id
    // that failed.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss: if both btnApprove and
      // btnWithhold were absent, only R.id.btnApprove would be reported.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnApprove;
      TranslatableMaterialButton approveButton = ViewBindings.findChildViewById(rootView, id);
      if (approveButton == null) {
        break missingId;
      }

      id = R.id.btnWithhold;
      TranslatableMaterialButton withholdButton = ViewBindings.findChildViewById(rootView, id);
      if (withholdButton == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.rv_unit_details;
      RecyclerView unitDetailsList = ViewBindings.findChildViewById(rootView, id);
      if (unitDetailsList == null) {
        break missingId;
      }

      id = R.id.shimmerViewContainer;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.toolbarWithTitle;
      // The included toolbar is found as a plain View and then passed to
      // ToolbarLayoutBinding.bind; the resulting binding, not the view, is stored.
      View toolbarWithTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWithTitle == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbarWithTitle = ToolbarLayoutBinding.bind(toolbarWithTitle);

      id = R.id.tv_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tvResultLabel;
      TranslatableCompatTextView resultLabel = ViewBindings.findChildViewById(rootView, id);
      if (resultLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_content_bottom_divider;
      View contentBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (contentBottomDivider == null) {
        break missingId;
      }

      id = R.id.view_header_bottom_divider;
      View headerBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerBottomDivider == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root fails here with
      // ClassCastException, after every lookup has succeeded.
      return new ActivityReportReviewDetailsBinding((ConstraintLayout) rootView, appBarLayout,
          approveButton, withholdButton, arrowIcon, contentLayout, unitDetailsList, shimmerContainer,
          binding_toolbarWithTitle, description, resultLabel, title, contentBottomDivider,
          headerBottomDivider);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/name
    // form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
