/*
 * Binds the comments screen layout and nests a binding for the included toolbar. bind looks up
 * five children in a fixed order and throws on the first missing one. The toolbar child is handed
 * to ToolbarLayoutBinding.bind, which runs its own checks. The inflate overloads inflate
 * layout_activity_comments without attaching it, optionally add it to the parent, and then call
 * bind, so inflating and binding happen in one call.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.melaleuca.android.R;

/** Provides access to the layout for the comments screen, including the comments list and editor. */
public final class CommentsActivityBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to RelativeLayout and returned by getRoot.
   */
  @NonNull private final RelativeLayout rootView;

  @NonNull public final AppBarLayout appBarLayout;

  /** RecyclerView containing the list of comments. */
  @NonNull public final RecyclerView commentsList;

  /** Root container holding the comment editor controls. */
  @NonNull public final LinearLayout editorRoot;

  /** Shimmer placeholder container. */
  @NonNull public final ShimmerFrameLayout shimmerContainer;

  /** Binding of the included toolbar with title. */
  @NonNull public final ToolbarLayoutBinding toolbarWithTitle;

  /**
   * Private; bind is the only caller and supplies non-null views and an already built toolbar
   * binding.
   */
  private CommentsActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull RecyclerView commentsList,
      @NonNull LinearLayout editorRoot,
      @NonNull ShimmerFrameLayout shimmerContainer,
      @NonNull ToolbarLayoutBinding toolbarWithTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.commentsList = commentsList;
    this.editorRoot = editorRoot;
    this.shimmerContainer = shimmerContainer;
    this.toolbarWithTitle = toolbarWithTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentsActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.comments_list;
      RecyclerView commentsList = ViewBindings.findChildViewById(rootView, id);
      if (commentsList == null) {
        break missingId;
      }

      id = R.id.editor_root;
      LinearLayout editorRoot = ViewBindings.findChildViewById(rootView, id);
      if (editorRoot == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_with_title;
      // Found as a plain View because it is the root of an included layout; its children are bound
      // by the nested binding below.
      View toolbarWithTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWithTitle == null) {
        break missingId;
      }
      // Runs only once the include root is found. A failure inside ToolbarLayoutBinding.bind comes
      // from that class, not from the missing-ID message in this method.
      ToolbarLayoutBinding binding_toolbarWithTitle = ToolbarLayoutBinding.bind(toolbarWithTitle);

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new CommentsActivityBinding((RelativeLayout) rootView, appBarLayout, commentsList,
          editorRoot, shimmerContainer, binding_toolbarWithTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CommentsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent. The parent still supplies layout params, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.layout_activity_comments, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
