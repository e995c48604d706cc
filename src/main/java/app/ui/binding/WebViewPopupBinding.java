/*
 * Binds a popup layout to typed fields: a card with a header, a close icon, a title and a
 * scrollable WebView. inflate inflates the layout and passes its root to bind. bind resolves six
 * ids in order, takes the root itself as both rootView and rootContainer, and throws naming the
 * first id that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

public final class WebViewPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by the card_layout id, so the field name and the layout id differ.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RelativeLayout headerRoot;

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final WebView webView;

  private WebViewPopupBinding(@NonNull RelativeLayout rootView, @NonNull CardView card,
      @NonNull ImageView closeIcon, @NonNull RelativeLayout headerRoot,
      @NonNull RelativeLayout rootContainer, @NonNull NestedScrollView scrollView,
      @NonNull TextView titleView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.card = card;
    this.closeIcon = closeIcon;
    this.headerRoot = headerRoot;
    this.rootContainer = rootContainer;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout's own root is returned; it is added to parent only when
    // asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_yanbal_webview_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_layout;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.header_root;
      RelativeLayout headerRoot = ViewBindings.findChildViewById(rootView, id);
      if (headerRoot == null) {
        break missingId;
      }

      // The root is cast, not looked up, so this throws ClassCastException if the layout root is
      // not a RelativeLayout, before scroll_view and the later ids are checked. rootContainer and
      // rootView end up as the same object.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The title id comes from the com.evrinex.core R class, not this module's, so renaming it
      // in this module's layout would not satisfy this lookup.
      id = com.evrinex.core.R.id.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new WebViewPopupBinding((RelativeLayout) rootView, card, closeIcon, headerRoot,
          rootContainer, scrollView, titleView, webView);
    }
    // id still names the lookup that failed. For a layout lacking web_view, the message reports
    // web_view, since the five earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
