/*
 * Binds the FAQ details layout, rooted at a RelativeLayout, to typed fields for its list, web
 * view, title, app bar, toolbar and full-screen container. Callers either inflate, which creates
 * the layout and then binds its root, or bind a root they already hold; both paths end in the same
 * lookups. Several field names differ from the ids they hold: childrenList comes from
 * item_children and fullScreenContainer from web_view_full_screen. So a search for one name finds
 * the other only through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class FaqDetailsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RecyclerView childrenList;

  public final WebView content;

  public final TextView titleText;

  public final AppBarLayout appBar;

  public final TranslatableCompatTextView navigationTitle;

  public final Toolbar toolbar;

  public final FrameLayout fullScreenContainer;

  private FaqDetailsBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView childrenList,
      @NonNull WebView content, @NonNull TextView titleText, @NonNull AppBarLayout appBar,
      @NonNull TranslatableCompatTextView navigationTitle, @NonNull Toolbar toolbar,
      @NonNull FrameLayout fullScreenContainer) {
    this.rootView = rootView;
    this.childrenList = childrenList;
    this.content = content;
    this.titleText = titleText;
    this.appBar = appBar;
    this.navigationTitle = navigationTitle;
    this.toolbar = toolbar;
    this.fullScreenContainer = fullScreenContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout params from a
    // parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's root, not the
    // parent, and bind searches the right tree.
    View root = inflater.inflate(R.layout.layout_faq_details, parent, false);
    // If attachToParent is true, parent must be non-null; the root is added as the parent's last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Seven lookups run in field order. For example, a layout without a toolbar passes the first
    // five and breaks with id set to R.id.toolbar.
    missingId: {
      id = R.id.item_children;
      RecyclerView childrenList = ViewBindings.findChildViewById(rootView, id);
      if (childrenList == null) {
        break missingId;
      }

      id = R.id.item_content;
      WebView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.main_appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.navigation_title;
      TranslatableCompatTextView navigationTitle = ViewBindings.findChildViewById(rootView, id);
      if (navigationTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_view_full_screen;
      FrameLayout fullScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenContainer == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, matching getRoot's return type; it runs only
      // after every lookup has succeeded.
      return new FaqDetailsBinding((RelativeLayout) rootView, childrenList, content, titleText,
          appBar, navigationTitle, toolbar, fullScreenContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
