/*
 * Builds a typed holder for the messaging screen's layout, which has an app bar, an editor area,
 * an included toolbar, a message list inside a pull-to-refresh container and a shimmer
 * placeholder. The inflate methods create the view tree and then pass its root to bind. bind looks
 * up each required child by id and builds the holder only when every one is found. Callers then
 * reach the views through the public final fields, and getRoot returns the top-level
 * RelativeLayout for use as the screen's content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.melaleuca.android.R;

public final class ActivityMessagingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout editorRoot;

  /**
   * This is the binding of the included toolbar layout, not a plain view, so the toolbar's own
   * children are reached through this object's fields.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final RecyclerView messagesList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  private ActivityMessagingBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull LinearLayout editorRoot,
      @NonNull ToolbarLayoutBinding toolbar, @NonNull RecyclerView messagesList,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull ShimmerFrameLayout shimmerContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.editorRoot = editorRoot;
    this.toolbar = toolbar;
    this.messagesList = messagesList;
    this.refreshLayout = refreshLayout;
    this.shimmerContainer = shimmerContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessagingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a container
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params for the root.
    // Attaching is done by hand just below, so passing attachToParent as true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_activity_messaging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessagingBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named below.
    int id;
    // The lookups run in order and the first null breaks out of this block, so only a complete set
    // of views reaches the return. For example, if app_bar_layout is found but editor_root is not,
    // id is left at R.id.editor_root and that is the name reported.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.editor_root;
      LinearLayout editorRoot = ViewBindings.findChildViewById(rootView, id);
      if (editorRoot == null) {
        break missingId;
      }

      id = R.id.included_toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The root of the include is wrapped in its own binding before the remaining lookups run.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      id = R.id.messages_list;
      RecyclerView messagesList = ViewBindings.findChildViewById(rootView, id);
      if (messagesList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout, and any other root type fails
      // here with ClassCastException.
      return new ActivityMessagingBinding((RelativeLayout) rootView, appBar, editorRoot,
          binding_toolbar, messagesList, refreshLayout, shimmerContainer);
    }
    // This is reached only through a break. getResourceName turns the id left by the failed lookup
    // into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
