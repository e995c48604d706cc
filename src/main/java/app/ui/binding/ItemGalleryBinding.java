/*
 * Binds a gallery item layout, whose root is a ConstraintLayout, to typed fields. These cover a
 * looping pager and its indicator, previous and next image buttons, a title, and a WebView
 * description inside a frame. Only bind is offered, so the caller supplies a view that is already
 * inflated. Lookups run in a fixed order, and the first missing one stops binding with a
 * NullPointerException carrying that id's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.loop.CustomShapePagerIndicator;
import com.evrinex.evrinex.core.common.customs.views.loop.LoopingViewPager;

public final class ItemGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout descriptionContainer;

  @NonNull
  public final WebView descriptionWebView;

  @NonNull
  public final ConstraintLayout galleryContainer;

  /**
   * This is the same object as the root view. It is filled from a cast in bind, not from a lookup
   * by id.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final LoopingViewPager galleryViewPager;

  @NonNull
  public final CustomShapePagerIndicator indicator;

  @NonNull
  public final ImageView nextImageButton;

  @NonNull
  public final ImageView previousImageButton;

  @NonNull
  public final TextView title;

  private ItemGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout descriptionContainer, @NonNull WebView descriptionWebView,
      @NonNull ConstraintLayout galleryContainer, @NonNull ConstraintLayout rootContainer,
      @NonNull LoopingViewPager galleryViewPager, @NonNull CustomShapePagerIndicator indicator,
      @NonNull ImageView nextImageButton, @NonNull ImageView previousImageButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.descriptionContainer = descriptionContainer;
    this.descriptionWebView = descriptionWebView;
    this.galleryContainer = galleryContainer;
    this.rootContainer = rootContainer;
    this.galleryViewPager = galleryViewPager;
    this.indicator = indicator;
    this.nextImageButton = nextImageButton;
    this.previousImageButton = previousImageButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryBinding bind(@NonNull View rootView) {
    int id;
    // A break from any null lookup jumps past the return to the error path, with id still holding
    // the id that failed.
    missingId: {
      id = R.id.description_container;
      FrameLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.description_web_view;
      WebView descriptionWebView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionWebView == null) {
        break missingId;
      }

      id = R.id.gallery_container;
      ConstraintLayout galleryContainer = ViewBindings.findChildViewById(rootView, id);
      if (galleryContainer == null) {
        break missingId;
      }

      // This cast runs before the later lookups. A root that is not a ConstraintLayout therefore
      // throws ClassCastException here, even if later ids are also missing. It needs no null check
      // because it is not a search.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.gallery_view_pager;
      LoopingViewPager galleryViewPager = ViewBindings.findChildViewById(rootView, id);
      if (galleryViewPager == null) {
        break missingId;
      }

      id = R.id.indicator;
      CustomShapePagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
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

      // The title id comes from a different R class than the other ids. The layout must use that
      // module's id for this TextView, or the lookup fails and the error names that id.
      id = com.evrinex.core.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so getRoot() and rootContainer always
      // return the same view.
      return new ItemGalleryBinding((ConstraintLayout) rootView, descriptionContainer,
          descriptionWebView, galleryContainer, rootContainer, galleryViewPager, indicator,
          nextImageButton, previousImageButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
