/*
 * Gives typed access to the reward details layout: a CoordinatorLayout holding a collapsing app
 * bar, several images, a progress indicator and its text, a RecyclerView, a conditions view and a
 * WebView. inflate builds the tree and hands its root to bind, which looks up twenty-two ids in a
 * fixed order and throws on the first one missing. No included layouts are wrapped, so every field
 * holds a view directly. Many field names differ from their resource ids; for example,
 * descriptionContainer is found under flDescription and rewardsList under rvRewards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;
import com.evrinex.evrinex.core.conditions.view.ConditionsView;

/**
 * Each instance holds views from one inflated tree and, with all fields final, cannot be rebound;
 * a new tree needs a new bind call.
 */
public final class RewardDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConditionsView conditionsView;

  /**
   * Typed as a plain View, so callers can only use View methods on it, such as visibility, without
   * casting.
   */
  @NonNull
  public final View dueDateContainer;

  @NonNull
  public final FrameLayout descriptionContainer;

  @NonNull
  public final ImageView closeIcon;

  /**
   * closeOverlay and rewardImage are ShapeableImageView, while closeIcon, completeIcon, coverImage
   * and timerIcon are plain ImageView; shape settings are available only on these two.
   */
  @NonNull
  public final ShapeableImageView closeOverlay;

  @NonNull
  public final ImageView completeIcon;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ShapeableImageView rewardImage;

  @NonNull
  public final ImageView timerIcon;

  /**
   * progressIndicator and progressText are separate views, and this binding does not tie the text
   * to the indicator's value.
   */
  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final RecyclerView rewardsList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * dateText, progressText and titleText are plain TextView, while the related, due date and
   * days-left labels use the translatable text view type; callers should not assume one text type
   * across the screen.
   */
  @NonNull
  public final TextView dateText;

  @NonNull
  public final TranslatableCompatTextView daysLeftText;

  @NonNull
  public final TranslatableCompatTextView dueDateText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TranslatableCompatTextView relatedText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatTextView titleTopText;

  @NonNull
  public final WebView descriptionWebView;

  /**
   * Stores the views exactly as bind found them and does no checks of its own.
   */
  private RewardDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ConditionsView conditionsView,
      @NonNull View dueDateContainer, @NonNull FrameLayout descriptionContainer,
      @NonNull ImageView closeIcon, @NonNull ShapeableImageView closeOverlay,
      @NonNull ImageView completeIcon, @NonNull ImageView coverImage,
      @NonNull ShapeableImageView rewardImage, @NonNull ImageView timerIcon,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull RecyclerView rewardsList,
      @NonNull Toolbar toolbar, @NonNull TextView dateText,
      @NonNull TranslatableCompatTextView daysLeftText,
      @NonNull TranslatableCompatTextView dueDateText, @NonNull TextView progressText,
      @NonNull TranslatableCompatTextView relatedText, @NonNull TextView titleText,
      @NonNull AppCompatTextView titleTopText, @NonNull WebView descriptionWebView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.conditionsView = conditionsView;
    this.dueDateContainer = dueDateContainer;
    this.descriptionContainer = descriptionContainer;
    this.closeIcon = closeIcon;
    this.closeOverlay = closeOverlay;
    this.completeIcon = completeIcon;
    this.coverImage = coverImage;
    this.rewardImage = rewardImage;
    this.timerIcon = timerIcon;
    this.progressIndicator = progressIndicator;
    this.rewardsList = rewardsList;
    this.toolbar = toolbar;
    this.dateText = dateText;
    this.daysLeftText = daysLeftText;
    this.dueDateText = dueDateText;
    this.progressText = progressText;
    this.relatedText = relatedText;
    this.titleText = titleText;
    this.titleTopText = titleTopText;
    this.descriptionWebView = descriptionWebView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own CoordinatorLayout root comes back, which the
    // cast in bind relies on; parent still provides matching layout params.
    View root = inflater.inflate(R.layout.layout_reward_details, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, since parent is used without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The id assigned before each lookup is what the error path reports, so the labeled block
    // needs no message per view; the first failure wins, so a missing ivCover is reported even if
    // tvTitle is missing too.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.conditionsView;
      // ConditionsView is found by id like any other view; its own children are not bound here.
      ConditionsView conditionsView = ViewBindings.findChildViewById(rootView, id);
      if (conditionsView == null) {
        break missingId;
      }

      id = R.id.dueDateContainer;
      View dueDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dueDateContainer == null) {
        break missingId;
      }

      id = R.id.flDescription;
      FrameLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ivCloseOverlay;
      ShapeableImageView closeOverlay = ViewBindings.findChildViewById(rootView, id);
      if (closeOverlay == null) {
        break missingId;
      }

      id = R.id.ivComplete;
      ImageView completeIcon = ViewBindings.findChildViewById(rootView, id);
      if (completeIcon == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.ivReward;
      ShapeableImageView rewardImage = ViewBindings.findChildViewById(rootView, id);
      if (rewardImage == null) {
        break missingId;
      }

      id = R.id.ivTimer;
      ImageView timerIcon = ViewBindings.findChildViewById(rootView, id);
      if (timerIcon == null) {
        break missingId;
      }

      id = R.id.lpiProgress;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.rvRewards;
      RecyclerView rewardsList = ViewBindings.findChildViewById(rootView, id);
      if (rewardsList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tvDaysLeft;
      TranslatableCompatTextView daysLeftText = ViewBindings.findChildViewById(rootView, id);
      if (daysLeftText == null) {
        break missingId;
      }

      id = R.id.tvDueDate;
      TranslatableCompatTextView dueDateText = ViewBindings.findChildViewById(rootView, id);
      if (dueDateText == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.tvRelated;
      TranslatableCompatTextView relatedText = ViewBindings.findChildViewById(rootView, id);
      if (relatedText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // Typed as TextView here, while titleTopText is an AppCompatTextView; the assignment casts
      // whatever view carries tvTitle, so a layout using an unrelated class there throws
      // ClassCastException.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvTitleTop;
      AppCompatTextView titleTopText = ViewBindings.findChildViewById(rootView, id);
      if (titleTopText == null) {
        break missingId;
      }

      id = R.id.wvDescription;
      // The WebView is found like the other views, and nothing here loads content into it.
      WebView descriptionWebView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionWebView == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; the cast runs only after all twenty-two lookups
      // pass, so a wrong root type fails with ClassCastException instead of the missing-id
      // message.
      return new RewardDetailsBinding((CoordinatorLayout) rootView, appBarLayout, collapsingToolbar,
          conditionsView, dueDateContainer, descriptionContainer, closeIcon, closeOverlay,
          completeIcon, coverImage, rewardImage, timerIcon, progressIndicator, rewardsList, toolbar,
          dateText, daysLeftText, dueDateText, progressText, relatedText, titleText, titleTopText,
          descriptionWebView);
    }
    // getResourceName renders the stored id as package:type/entry, for example ending in
    // id/wvDescription when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
