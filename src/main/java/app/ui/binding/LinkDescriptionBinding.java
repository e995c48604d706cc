/*
 * Binds a layout rooted at a ConstraintLayout to a description container, its web view, a
 * separator view, a link list and a title text view. bind looks these five IDs up in order and
 * throws NullPointerException naming the first one it cannot find. Otherwise it casts the root and
 * passes the five views to the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

public final class LinkDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout descriptionContainer;

  @NonNull
  public final WebView descriptionWebView;

  /**
   * Looked up under the ID line_v.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final RecyclerView linkList;

  @NonNull
  public final TextView title;

  private LinkDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout descriptionContainer, @NonNull WebView descriptionWebView,
      @NonNull View lineView, @NonNull RecyclerView linkList, @NonNull TextView title) {
    this.rootView = rootView;
    this.descriptionContainer = descriptionContainer;
    this.descriptionWebView = descriptionWebView;
    this.lineView = lineView;
    this.linkList = linkList;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in this order: description container, web view, line view, link list, then
    // title. The first null breaks to the throw below.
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

      id = R.id.line_v;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.link_list;
      RecyclerView linkList = ViewBindings.findChildViewById(rootView, id);
      if (linkList == null) {
        break missingId;
      }

      // The title id comes from the core module's resources
      id = com.evrinex.core.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout fails with ClassCastException only after all five
      // children have been found.
      return new LinkDescriptionBinding((ConstraintLayout) rootView, descriptionContainer,
          descriptionWebView, lineView, linkList, title);
    }
    // Resolved on the root view's Resources for whichever ID failed, including the title ID taken
    // from the other resource class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
