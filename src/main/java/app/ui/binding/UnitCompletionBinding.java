/*
 * Binds an inflated unit completion layout whose root is a LinearLayout, exposing twenty-five
 * child views as public final fields: buttons, status and reject icons, text fields, dividers, a
 * details RecyclerView, and the ConstraintLayout Barrier and Guideline helpers. The static bind
 * method walks the ids in a fixed order, stops at the first one with no matching child and throws
 * naming it, and otherwise passes every found view plus the cast root to the private constructor.
 * Instances only hold references; nothing here sets text, visibility, adapters or listeners.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;
import com.evrinex.evrinex.core.common.customs.views.TranslatableMaterialButton;

public final class UnitCompletionBinding implements ViewBinding {
  /**
   * The view bind received, not a child lookup; getRoot returns it typed as LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Barrier and Guideline are ConstraintLayout helper views with ids of their own, so bind
   * requires both to exist like any visible child, and a missing one throws just the same.
   */
  @NonNull
  public final Barrier barrierButtonsEnd;

  @NonNull
  public final TranslatableMaterialButton btnAction;

  @NonNull
  public final TranslatableMaterialButton btnPreviousCompletions;

  @NonNull
  public final TranslatableMaterialButton btnRestartScorm;

  @NonNull
  public final TranslatableMaterialButton btnView;

  /**
   * A nested container; lookups search everything below rootView, so ivReject, tvReason and the
   * other children bind the same way whatever their nesting depth.
   */
  @NonNull
  public final ConstraintLayout clRejectReason;

  @NonNull
  public final View descriptionBottomDivider;

  @NonNull
  public final Guideline guidelineButtons;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivReject;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Bound only as a view; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvUnitDetails;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TranslatableCompatTextView tvIncorrect;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TranslatableCompatTextView tvRestartScormMsg;

  @NonNull
  public final TextView tvRetryCount;

  @NonNull
  public final TextView tvScores;

  @NonNull
  public final TranslatableCompatTextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewContentBottomDivider;

  @NonNull
  public final View viewHeaderBottomDivider;

  @NonNull
  public final View viewStatusBackground;

  private UnitCompletionBinding(@NonNull LinearLayout rootView,
      @NonNull Barrier barrierButtonsEnd, @NonNull TranslatableMaterialButton btnAction,
      @NonNull TranslatableMaterialButton btnPreviousCompletions,
      @NonNull TranslatableMaterialButton btnRestartScorm,
      @NonNull TranslatableMaterialButton btnView, @NonNull ConstraintLayout clRejectReason,
      @NonNull View descriptionBottomDivider, @NonNull Guideline guidelineButtons,
      @NonNull ImageView ivArrow, @NonNull ImageView ivReject, @NonNull ImageView ivStatus,
      @NonNull LinearLayout llContent, @NonNull RecyclerView rvUnitDetails, @NonNull TextView tvDate,
      @NonNull TextView tvDescription, @NonNull TranslatableCompatTextView tvIncorrect,
      @NonNull TextView tvReason, @NonNull TranslatableCompatTextView tvRestartScormMsg,
      @NonNull TextView tvRetryCount, @NonNull TextView tvScores,
      @NonNull TranslatableCompatTextView tvStatus, @NonNull TextView tvTitle,
      @NonNull View viewContentBottomDivider, @NonNull View viewHeaderBottomDivider,
      @NonNull View viewStatusBackground) {
    this.rootView = rootView;
    this.barrierButtonsEnd = barrierButtonsEnd;
    this.btnAction = btnAction;
    this.btnPreviousCompletions = btnPreviousCompletions;
    this.btnRestartScorm = btnRestartScorm;
    this.btnView = btnView;
    this.clRejectReason = clRejectReason;
    this.descriptionBottomDivider = descriptionBottomDivider;
    this.guidelineButtons = guidelineButtons;
    this.ivArrow = ivArrow;
    this.ivReject = ivReject;
    this.ivStatus = ivStatus;
    this.llContent = llContent;
    this.rvUnitDetails = rvUnitDetails;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvIncorrect = tvIncorrect;
    this.tvReason = tvReason;
    this.tvRestartScormMsg = tvRestartScormMsg;
    this.tvRetryCount = tvRetryCount;
    this.tvScores = tvScores;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.viewContentBottomDivider = viewContentBottomDivider;
    this.viewHeaderBottomDivider = viewHeaderBottomDivider;
    this.viewStatusBackground = viewStatusBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the inflated layout root itself rather than a parent of it. Lookups search
   * only its descendants, and the final cast requires a LinearLayout.
   */
  @NonNull
  public static UnitCompletionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by resource name.
    int id;
    // The labeled block sends every failed lookup to one shared error path through break, leaving
    // id set to the lookup that failed. The block ends in return, so control reaches the code
    // after it only through a break.
    missingId: {
      // The order of these lookups decides the error message: if both btn_view and tv_title are
      // missing, id holds btn_view when the first break runs, so only that name is reported.
      id = R.id.barrier_buttons_end;
      Barrier barrierButtonsEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierButtonsEnd == null) {
        break missingId;
      }

      id = R.id.btn_action;
      // findChildViewById is generic and its cast to the variable's type is unchecked, so a child
      // with this id that is not a TranslatableMaterialButton throws ClassCastException on this
      // line instead of taking the missing-view path.
      TranslatableMaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_previous_completions;
      TranslatableMaterialButton btnPreviousCompletions = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviousCompletions == null) {
        break missingId;
      }

      id = R.id.btn_restart_scorm;
      TranslatableMaterialButton btnRestartScorm = ViewBindings.findChildViewById(rootView, id);
      if (btnRestartScorm == null) {
        break missingId;
      }

      id = R.id.btn_view;
      TranslatableMaterialButton btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.clRejectReason;
      ConstraintLayout clRejectReason = ViewBindings.findChildViewById(rootView, id);
      if (clRejectReason == null) {
        break missingId;
      }

      id = R.id.description_bottom_divider;
      View descriptionBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (descriptionBottomDivider == null) {
        break missingId;
      }

      id = R.id.guideline_buttons;
      Guideline guidelineButtons = ViewBindings.findChildViewById(rootView, id);
      if (guidelineButtons == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivReject;
      ImageView ivReject = ViewBindings.findChildViewById(rootView, id);
      if (ivReject == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rv_unit_details;
      RecyclerView rvUnitDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvUnitDetails == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvIncorrect;
      TranslatableCompatTextView tvIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvIncorrect == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_restart_scorm_msg;
      TranslatableCompatTextView tvRestartScormMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvRestartScormMsg == null) {
        break missingId;
      }

      id = R.id.tv_retry_count;
      TextView tvRetryCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRetryCount == null) {
        break missingId;
      }

      id = R.id.tv_scores;
      TextView tvScores = ViewBindings.findChildViewById(rootView, id);
      if (tvScores == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TranslatableCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_content_bottom_divider;
      View viewContentBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewContentBottomDivider == null) {
        break missingId;
      }

      id = R.id.view_header_bottom_divider;
      View viewHeaderBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderBottomDivider == null) {
        break missingId;
      }

      id = R.id.view_status_background;
      View viewStatusBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBackground == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeeded; the LinearLayout cast is the last
      // check, so a root of another type throws ClassCastException here instead of the
      // missing-view exception.
      return new UnitCompletionBinding((LinearLayout) rootView, barrierButtonsEnd, btnAction,
          btnPreviousCompletions, btnRestartScorm, btnView, clRejectReason, descriptionBottomDivider,
          guidelineButtons, ivArrow, ivReject, ivStatus, llContent, rvUnitDetails, tvDate,
          tvDescription, tvIncorrect, tvReason, tvRestartScormMsg, tvRetryCount, tvScores, tvStatus,
          tvTitle, viewContentBottomDivider, viewHeaderBottomDivider, viewStatusBackground);
    }
    // id holds the failed lookup's id, and getResourceName gives its full package:type/entry form,
    // so when tv_scores is the first to fail the message ends in id/tv_scores.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
