/*
 * Holds typed references to the views of a banner layout: a looping pager, a progress indicator,
 * play/pause, previous and next image buttons, a divider and two constraint layouts. The static
 * bind method looks up each child by ID in a fixed order and stops at the first one that is
 * absent, throwing with that ID's resource name. When every child is found it passes them all to
 * the private constructor, so a returned binding never holds a null view. getRoot hands back the
 * view bind was given, cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.loop.LoopingViewPager;
import com.evrinex.evrinex.core.common.customs.views.loop.ProgressIndicator;

public final class BannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bannerContainer;

  /**
   * Not looked up: bind casts the root view itself into this field, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LoopingViewPager bannerViewPager;

  @NonNull
  public final ImageView buttonPlayPause;

  @NonNull
  public final View divider;

  @NonNull
  public final ProgressIndicator indicator;

  @NonNull
  public final ImageView nextImageButton;

  @NonNull
  public final ImageView previousImageButton;

  /**
   * Only bind calls this, so every reference comes from one view tree.
   */
  private BannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bannerContainer, @NonNull ConstraintLayout container,
      @NonNull LoopingViewPager bannerViewPager, @NonNull ImageView buttonPlayPause,
      @NonNull View divider, @NonNull ProgressIndicator indicator,
      @NonNull ImageView nextImageButton, @NonNull ImageView previousImageButton) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.container = container;
    this.bannerViewPager = bannerViewPager;
    this.buttonPlayPause = buttonPlayPause;
    this.divider = divider;
    this.indicator = indicator;
    this.nextImageButton = nextImageButton;
    this.previousImageButton = previousImageButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break out of the labeled block, it still holds
    // the ID that was not found.
    int id;
    missingId: {
      id = R.id.banner_container;
      ConstraintLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      // This casts the root rather than looking up a child; a root that is not a ConstraintLayout
      // fails here with ClassCastException before the remaining lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.banner_view_pager;
      LoopingViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.button_play_pause;
      ImageView buttonPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayPause == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.indicator;
      ProgressIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.next_image_button;
      ImageView nextImageButton = ViewBindings.findChildViewById(rootView, id);
      if (nextImageButton == null) {
        break missingId;
      }

      id = R.id.previous_image_button;
      ImageView previousImageButton = ViewBindings.findChildViewById(rootView, id);
      if (previousImageButton == null) {
        break missingId;
      }

      // Reached only when all six child lookups returned non-null.
      return new BannerBinding((ConstraintLayout) rootView, bannerContainer, container,
          bannerViewPager, buttonPlayPause, divider, indicator, nextImageButton,
          previousImageButton);
    }
    // Runs only after a break and turns the numeric ID into its "package:type/entry" name; for
    // example, a missing indicator yields a message ending in "id/indicator".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
