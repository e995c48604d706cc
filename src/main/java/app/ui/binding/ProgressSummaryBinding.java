/*
 * Collects the views of a progress summary layout: a header and title, a description container
 * with a WebView, a divider, an arrow and a circular image, an achieved section and a result
 * section with containers, progress indicators, titles and values, a participants header and a
 * RecyclerView. bind resolves 23 children in alphabetical order of their ID names. It quits at the
 * first null and reports that view's resource name in a NullPointerException. Only when all 23 are
 * present does it call the private constructor, whose final fields then always refer to that one
 * view tree.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProgressSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  /**
   * CircleImageView comes from the circleimageview library, not the platform, so the layout view
   * under circular_icon must be of that class.
   */
  @NonNull
  public final CircleImageView circularIcon;

  @NonNull
  public final FrameLayout descriptionContainer;

  /**
   * bind only finds this WebView; it loads no content.
   */
  @NonNull
  public final WebView descriptionWebView;

  @NonNull
  public final View divider;

  @NonNull
  public final TranslatableCompatTextView headerText;

  /**
   * A Material Components indicator, separate from the plain ProgressBar monthAchievedProgressBar;
   * bind requires both.
   */
  @NonNull
  public final CircularProgressIndicator monthAchievedCircleProgress;

  /**
   * Unlike the root-derived container in BannerBinding, this is a child found by its own ID.
   */
  @NonNull
  public final ConstraintLayout monthAchievedContainer;

  @NonNull
  public final ImageView monthAchievedIcon;

  @NonNull
  public final RelativeLayout monthAchievedIconContainer;

  @NonNull
  public final ProgressBar monthAchievedProgressBar;

  @NonNull
  public final TranslatableCompatTextView monthAchievedTitle;

  @NonNull
  public final TextView monthAchievedValue;

  @NonNull
  public final CircularProgressIndicator monthResultCircleProgress;

  @NonNull
  public final ConstraintLayout monthResultContainer;

  @NonNull
  public final RelativeLayout monthResultIconContainer;

  @NonNull
  public final ProgressBar monthResultProgressBar;

  /**
   * Only the result section has this extra text; the achieved section has an icon in its place.
   */
  @NonNull
  public final TextView monthResultText;

  @NonNull
  public final TranslatableCompatTextView monthResultTitle;

  @NonNull
  public final TextView monthResultValue;

  @NonNull
  public final RelativeLayout participantsHeader;

  /**
   * Only located here; no adapter or layout manager is set.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView titleText;

  /**
   * Several parameters share a type (four TextView, three RelativeLayout, three ConstraintLayout
   * including the root), so the argument order in bind must match exactly; a swap compiles and
   * mislabels views.
   */
  private ProgressSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowImage,
      @NonNull CircleImageView circularIcon, @NonNull FrameLayout descriptionContainer,
      @NonNull WebView descriptionWebView, @NonNull View divider,
      @NonNull TranslatableCompatTextView headerText,
      @NonNull CircularProgressIndicator monthAchievedCircleProgress,
      @NonNull ConstraintLayout monthAchievedContainer, @NonNull ImageView monthAchievedIcon,
      @NonNull RelativeLayout monthAchievedIconContainer,
      @NonNull ProgressBar monthAchievedProgressBar,
      @NonNull TranslatableCompatTextView monthAchievedTitle, @NonNull TextView monthAchievedValue,
      @NonNull CircularProgressIndicator monthResultCircleProgress,
      @NonNull ConstraintLayout monthResultContainer,
      @NonNull RelativeLayout monthResultIconContainer, @NonNull ProgressBar monthResultProgressBar,
      @NonNull TextView monthResultText, @NonNull TranslatableCompatTextView monthResultTitle,
      @NonNull TextView monthResultValue, @NonNull RelativeLayout participantsHeader,
      @NonNull RecyclerView recycler, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.circularIcon = circularIcon;
    this.descriptionContainer = descriptionContainer;
    this.descriptionWebView = descriptionWebView;
    this.divider = divider;
    this.headerText = headerText;
    this.monthAchievedCircleProgress = monthAchievedCircleProgress;
    this.monthAchievedContainer = monthAchievedContainer;
    this.monthAchievedIcon = monthAchievedIcon;
    this.monthAchievedIconContainer = monthAchievedIconContainer;
    this.monthAchievedProgressBar = monthAchievedProgressBar;
    this.monthAchievedTitle = monthAchievedTitle;
    this.monthAchievedValue = monthAchievedValue;
    this.monthResultCircleProgress = monthResultCircleProgress;
    this.monthResultContainer = monthResultContainer;
    this.monthResultIconContainer = monthResultIconContainer;
    this.monthResultProgressBar = monthResultProgressBar;
    this.monthResultText = monthResultText;
    this.monthResultTitle = monthResultTitle;
    this.monthResultValue = monthResultValue;
    this.participantsHeader = participantsHeader;
    this.recycler = recycler;
    this.titleText = titleText;
  }

  /**
   * Returns the view bind received, typed as ConstraintLayout, rather than either of the month
   * containers.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressSummaryBinding bind(@NonNull View rootView) {
    // id tracks the current lookup; when the block is left by break, it holds the ID that failed.
    int id;
    missingId: {
      // First lookup: if arrow_image is missing, none of the other 22 are attempted.
      id = R.id.arrow_image;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.circular_icon;
      CircleImageView circularIcon = ViewBindings.findChildViewById(rootView, id);
      if (circularIcon == null) {
        break missingId;
      }

      id = R.id.description_container;
      FrameLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      // The search starts from the root, so finding the WebView does not depend on it sitting
      // inside descriptionContainer.
      id = R.id.description_web_view;
      WebView descriptionWebView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionWebView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header_text;
      TranslatableCompatTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The view under this ID must be a CircularProgressIndicator, or the assignment throws
      // ClassCastException.
      id = R.id.month_achieved_circle_progress;
      CircularProgressIndicator monthAchievedCircleProgress = ViewBindings.findChildViewById(rootView, id);
      if (monthAchievedCircleProgress == null) {
        break missingId;
      }

      id = R.id.month_achieved_container;
      ConstraintLayout monthAchievedContainer = ViewBindings.findChildViewById(rootView, id);
      if (monthAchievedContainer == null) {
        break missingId;
      }

      id = R.id.month_achieved_icon;
      ImageView monthAchievedIcon = ViewBindings.findChildViewById(rootView, id);
      if (monthAchievedIcon == null) {
        break missingId;
      }

      id = R.id.month_achieved_icon_container;
      RelativeLayout monthAchievedIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (monthAchievedIconContainer == null) {
        break missingId;
      }

      id = R.id.month_achieved_progress_bar;
      ProgressBar monthAchievedProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (monthAchievedProgressBar == null) {
        break missingId;
      }

      id = R.id.month_achieved_title;
      TranslatableCompatTextView monthAchievedTitle = ViewBindings.findChildViewById(rootView, id);
      if (monthAchievedTitle == null) {
        break missingId;
      }

      id = R.id.month_achieved_value;
      TextView monthAchievedValue = ViewBindings.findChildViewById(rootView, id);
      if (monthAchievedValue == null) {
        break missingId;
      }

      // The result lookups mirror the achieved ones, except that they add month_result_text and
      // have no icon.
      id = R.id.month_result_circle_progress;
      CircularProgressIndicator monthResultCircleProgress = ViewBindings.findChildViewById(rootView, id);
      if (monthResultCircleProgress == null) {
        break missingId;
      }

      id = R.id.month_result_container;
      ConstraintLayout monthResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (monthResultContainer == null) {
        break missingId;
      }

      id = R.id.month_result_icon_container;
      RelativeLayout monthResultIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (monthResultIconContainer == null) {
        break missingId;
      }

      id = R.id.month_result_progress_bar;
      ProgressBar monthResultProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (monthResultProgressBar == null) {
        break missingId;
      }

      id = R.id.month_result_text;
      TextView monthResultText = ViewBindings.findChildViewById(rootView, id);
      if (monthResultText == null) {
        break missingId;
      }

      id = R.id.month_result_title;
      TranslatableCompatTextView monthResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (monthResultTitle == null) {
        break missingId;
      }

      id = R.id.month_result_value;
      TextView monthResultValue = ViewBindings.findChildViewById(rootView, id);
      if (monthResultValue == null) {
        break missingId;
      }

      id = R.id.participants_header;
      RelativeLayout participantsHeader = ViewBindings.findChildViewById(rootView, id);
      if (participantsHeader == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 23 were non-null.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups, so a wrong root type
      // surfaces last.
      return new ProgressSummaryBinding((ConstraintLayout) rootView, arrowImage, circularIcon,
          descriptionContainer, descriptionWebView, divider, headerText, monthAchievedCircleProgress,
          monthAchievedContainer, monthAchievedIcon, monthAchievedIconContainer,
          monthAchievedProgressBar, monthAchievedTitle, monthAchievedValue,
          monthResultCircleProgress, monthResultContainer, monthResultIconContainer,
          monthResultProgressBar, monthResultText, monthResultTitle, monthResultValue,
          participantsHeader, recycler, titleText);
    }
    // Example: if month_result_value is missing, the 19 lookups before it succeed, id equals
    // R.id.month_result_value, and the message ends in "id/month_result_value".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
