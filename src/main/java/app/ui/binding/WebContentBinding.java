/*
 * Binds a layout with a ConstraintLayout root holding two WebViews with their FrameLayout
 * containers, a title with its container, a refresh icon and a wrapper. It has only bind, so
 * callers inflate the layout themselves and pass the root in. bind looks up each child in order
 * and stores them through the private constructor, or throws naming the first id it cannot find.
 * getRoot then returns the ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

public final class WebContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final FrameLayout contentScrollContainer;

  @NonNull
  public final WebView contentWebView;

  @NonNull
  public final FrameLayout descriptionContainer;

  @NonNull
  public final WebView descriptionWebView;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final RelativeLayout wrapper;

  /**
   * Private, so a binding exists only after bind has found all nine children; no field can be
   * null.
   */
  private WebContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout contentContainer, @NonNull FrameLayout contentScrollContainer,
      @NonNull WebView contentWebView, @NonNull FrameLayout descriptionContainer,
      @NonNull WebView descriptionWebView, @NonNull ImageView refreshIcon, @NonNull TextView title,
      @NonNull RelativeLayout titleContainer, @NonNull RelativeLayout wrapper) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.contentScrollContainer = contentScrollContainer;
    this.contentWebView = contentWebView;
    this.descriptionContainer = descriptionContainer;
    this.descriptionWebView = descriptionWebView;
    this.refreshIcon = refreshIcon;
    this.title = title;
    this.titleContainer = titleContainer;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A null result breaks out with id holding the failed id. For example, if content_container
    // and content_scroll_container are found but content_web_view is not, the message names
    // content_web_view and nothing after it is looked up.
    missingId: {
      id = R.id.content_container;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.content_scroll_container;
      FrameLayout contentScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollContainer == null) {
        break missingId;
      }

      id = R.id.content_web_view;
      WebView contentWebView = ViewBindings.findChildViewById(rootView, id);
      if (contentWebView == null) {
        break missingId;
      }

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

      id = R.id.refresh_icon;
      ImageView refreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (refreshIcon == null) {
        break missingId;
      }

      // The title id comes from a different generated R class than the other ids in this method.
      // Lookup is by that integer, so the layout's title view must carry exactly this id.
      id = com.evrinex.core.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.wrapper;
      RelativeLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check; a root of another type throws
      // ClassCastException here after all lookups succeeded.
      return new WebContentBinding((ConstraintLayout) rootView, contentContainer,
          contentScrollContainer, contentWebView, descriptionContainer, descriptionWebView,
          refreshIcon, title, titleContainer, wrapper);
    }
    // Turns the numeric id that failed into its package:type/name string so the exception
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
