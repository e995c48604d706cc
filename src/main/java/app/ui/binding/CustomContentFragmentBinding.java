/*
 * Wraps an inflated custom-content layout whose root is a ConstraintLayout and exposes its six
 * child views as typed fields. Callers either inflate the layout through inflate, which then calls
 * bind, or pass an existing root to bind directly. bind is the only way to get an instance, so
 * every field is non-null once constructed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.core.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class CustomContentFragmentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView icon;

  public final TextView name;

  public final TranslatableCompatTextView openInBrowser;

  public final TranslatableCompatTextView selectOtherItem;

  public final SwipeRefreshLayout swipeLayout;

  public final WebView webView;

  /**
   * Private so that instances only come from bind, which has already checked that each view
   * exists.
   */
  private CustomContentFragmentBinding(ConstraintLayout rootView, ImageView icon, TextView name,
      TranslatableCompatTextView openInBrowser, TranslatableCompatTextView selectOtherItem,
      SwipeRefreshLayout swipeLayout, WebView webView) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.openInBrowser = openInBrowser;
    this.selectOtherItem = selectOtherItem;
    this.swipeLayout = swipeLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomContentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching. The parent still supplies layout
    // params, and adding the view stays a separate, explicit step below.
    View root = inflater.inflate(com.melaleuca.android.R.layout.layout_fragment_custom_content,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomContentFragmentBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    // Views are looked up in a fixed order and the first absent one stops the search. With both
    // name and web_view missing, only name is reported.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.melaleuca.android.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = com.melaleuca.android.R.id.open_in_browser;
      TranslatableCompatTextView openInBrowser = ViewBindings.findChildViewById(rootView, id);
      if (openInBrowser == null) {
        break missingId;
      }

      id = com.melaleuca.android.R.id.select_other_item;
      TranslatableCompatTextView selectOtherItem = ViewBindings.findChildViewById(rootView, id);
      if (selectOtherItem == null) {
        break missingId;
      }

      id = com.melaleuca.android.R.id.swipe_layout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = com.melaleuca.android.R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast runs only after all six children are found. A root that is not a
      // ConstraintLayout fails here with ClassCastException rather than the missing-view error.
      return new CustomContentFragmentBinding((ConstraintLayout) rootView, icon, name,
          openInBrowser, selectOtherItem, swipeLayout, webView);
    }
    // getResourceName yields the full name in package:type/entry form, and the
    // NullPointerException carries it. For example, the message ends in id/open_in_browser when
    // that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
