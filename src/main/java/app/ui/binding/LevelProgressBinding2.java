/*
 * Binds the level progress view: a level title, a segmented bar, a next-level progress bar with
 * its labels and counts, top-level labels, and a web view inside a description container. Only
 * bind is offered, so the caller supplies an already-inflated root. bind looks up twelve children
 * by id in the listed order and also stores the root itself as contentRoot, so two fields point at
 * the same RelativeLayout. The first missing id stops the lookup and is reported in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.SegmentedProgressBar;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class LevelProgressBinding2 implements ViewBinding {
  private final RelativeLayout rootView;

  public final FrameLayout descriptionContainer;

  public final WebView descriptionWebView;

  /**
   * This field is always the same object as rootView; it is set from the root, not found by id.
   */
  public final RelativeLayout contentRoot;

  public final TranslatableCompatTextView levelTitle;

  public final RelativeLayout nextLevelLabels;

  public final ProgressBar nextLevelProgressBar;

  public final TextView nextLevelProgressCount;

  public final TextView nextLevelTitle;

  public final SegmentedProgressBar segmentedProgressBar;

  public final RelativeLayout topLevelLabels;

  public final TextView topLevelProgressCount;

  public final TextView topLevelTitle;

  public final RelativeLayout wrapper;

  private LevelProgressBinding2(RelativeLayout rootView, FrameLayout descriptionContainer,
      WebView descriptionWebView, RelativeLayout contentRoot, TranslatableCompatTextView levelTitle,
      RelativeLayout nextLevelLabels, ProgressBar nextLevelProgressBar,
      TextView nextLevelProgressCount, TextView nextLevelTitle,
      SegmentedProgressBar segmentedProgressBar, RelativeLayout topLevelLabels,
      TextView topLevelProgressCount, TextView topLevelTitle, RelativeLayout wrapper) {
    this.rootView = rootView;
    this.descriptionContainer = descriptionContainer;
    this.descriptionWebView = descriptionWebView;
    this.contentRoot = contentRoot;
    this.levelTitle = levelTitle;
    this.nextLevelLabels = nextLevelLabels;
    this.nextLevelProgressBar = nextLevelProgressBar;
    this.nextLevelProgressCount = nextLevelProgressCount;
    this.nextLevelTitle = nextLevelTitle;
    this.segmentedProgressBar = segmentedProgressBar;
    this.topLevelLabels = topLevelLabels;
    this.topLevelProgressCount = topLevelProgressCount;
    this.topLevelTitle = topLevelTitle;
    this.wrapper = wrapper;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * bind does not inflate, so the tree passed in must already contain every listed id somewhere
   * beneath the root. Nesting depth does not matter, because findViewById searches the whole
   * subtree.
   */
  public static LevelProgressBinding2 bind(View rootView) {
    // A missing view breaks out with its id still set for the error message.
    int id;
    missingId: {
      id = R.id.description_container;
      FrameLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.description_web_view;
      // The WebView is looked up like any other view. Binding only finds it and does no loading or
      // configuration, so any setup is left to the code that uses the field.
      WebView descriptionWebView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionWebView == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById only looks among the
      // root's descendants and would never match the root. This cast runs before the remaining
      // lookups, so a root that is not a RelativeLayout throws ClassCastException here even if
      // later children are missing.
      RelativeLayout contentRoot = (RelativeLayout) rootView;

      id = R.id.level_title;
      TranslatableCompatTextView levelTitle = ViewBindings.findChildViewById(rootView, id);
      if (levelTitle == null) {
        break missingId;
      }

      id = R.id.next_level_labels;
      RelativeLayout nextLevelLabels = ViewBindings.findChildViewById(rootView, id);
      if (nextLevelLabels == null) {
        break missingId;
      }

      id = R.id.next_level_progress_bar;
      ProgressBar nextLevelProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (nextLevelProgressBar == null) {
        break missingId;
      }

      id = R.id.next_level_progress_count;
      TextView nextLevelProgressCount = ViewBindings.findChildViewById(rootView, id);
      if (nextLevelProgressCount == null) {
        break missingId;
      }

      id = R.id.next_level_title;
      TextView nextLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (nextLevelTitle == null) {
        break missingId;
      }

      id = R.id.segmented_progress_bar;
      SegmentedProgressBar segmentedProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (segmentedProgressBar == null) {
        break missingId;
      }

      id = R.id.top_level_labels;
      RelativeLayout topLevelLabels = ViewBindings.findChildViewById(rootView, id);
      if (topLevelLabels == null) {
        break missingId;
      }

      id = R.id.top_level_progress_count;
      TextView topLevelProgressCount = ViewBindings.findChildViewById(rootView, id);
      if (topLevelProgressCount == null) {
        break missingId;
      }

      id = R.id.top_level_title;
      TextView topLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (topLevelTitle == null) {
        break missingId;
      }

      id = R.id.wrapper;
      RelativeLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      // rootView and contentRoot receive the same reference here, so both casts succeed or fail
      // together.
      return new LevelProgressBinding2((RelativeLayout) rootView, descriptionContainer,
          descriptionWebView, contentRoot, levelTitle, nextLevelLabels, nextLevelProgressBar,
          nextLevelProgressCount, nextLevelTitle, segmentedProgressBar, topLevelLabels,
          topLevelProgressCount, topLevelTitle, wrapper);
    }
    // Example: a layout lacking both next_level_title and wrapper reports only next_level_title,
    // because the lookups stop at the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
