/*
 * Holds typed references to a RelativeLayout-rooted view tree with a count TextView, a
 * RecyclerView grid, navigation and title texts, a description FrameLayout and WebView, and a
 * wrapper layout. bind takes an already inflated root, looks up seven descendants by resource id
 * in a fixed order and casts each to its expected class. Only when every lookup succeeds does it
 * pass them, with the root, to the private constructor. No inflate method is offered, so the
 * caller inflates the layout elsewhere.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AchievementsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView achievementsCount;

  @NonNull
  public final RecyclerView achievementsGrid;

  /**
   * Not a child view: bind stores the root itself here, so container and getRoot() always return
   * the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TranslatableCompatTextView achievementsNavigation;

  @NonNull
  public final TranslatableCompatTextView achievementsTitle;

  @NonNull
  public final FrameLayout descriptionContainer;

  @NonNull
  public final WebView descriptionWebView;

  @NonNull
  public final RelativeLayout wrapper;

  private AchievementsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView achievementsCount, @NonNull RecyclerView achievementsGrid,
      @NonNull RelativeLayout container, @NonNull TranslatableCompatTextView achievementsNavigation,
      @NonNull TranslatableCompatTextView achievementsTitle,
      @NonNull FrameLayout descriptionContainer, @NonNull WebView descriptionWebView,
      @NonNull RelativeLayout wrapper) {
    this.rootView = rootView;
    this.achievementsCount = achievementsCount;
    this.achievementsGrid = achievementsGrid;
    this.container = container;
    this.achievementsNavigation = achievementsNavigation;
    this.achievementsTitle = achievementsTitle;
    this.descriptionContainer = descriptionContainer;
    this.descriptionWebView = descriptionWebView;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Fails fast: the first id in lookup order with no matching descendant is the one reported, and
   * later ids are never checked. A root that is not a RelativeLayout, or a child of a different
   * class than expected, throws ClassCastException instead of the NullPointerException below.
   */
  @NonNull
  public static AchievementsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the exception below.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, if achievements_count is found but achievements_grid is not, id equals
    // R.id.achievements_grid when control reaches the message line.
    missingId: {
      id = R.id.achievements_count;
      TextView achievementsCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (achievementsCount == null) {
        break missingId;
      }

      id = R.id.achievements_grid;
      RecyclerView achievementsGrid = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (achievementsGrid == null) {
        break missingId;
      }

      // No lookup here, so this step can never break out; the cast runs midway, after the count
      // and grid were found.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.achievements_navigation;
      TranslatableCompatTextView achievementsNavigation = (TranslatableCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (achievementsNavigation == null) {
        break missingId;
      }

      id = R.id.achievements_title;
      TranslatableCompatTextView achievementsTitle = (TranslatableCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (achievementsTitle == null) {
        break missingId;
      }

      id = R.id.description_container;
      FrameLayout descriptionContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.description_web_view;
      WebView descriptionWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionWebView == null) {
        break missingId;
      }

      id = R.id.wrapper;
      RelativeLayout wrapper = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      return new AchievementsBinding((RelativeLayout) rootView, achievementsCount, achievementsGrid,
          container, achievementsNavigation, achievementsTitle, descriptionContainer,
          descriptionWebView, wrapper);
    }
    // getResourceName turns the int id into its full "package:type/entry" name, so the message
    // ends in ":id/achievements_grid" rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
