/*
 * Binds the filtered discussions screen: an app bar, a toolbar, a discussion list, a shimmer
 * placeholder and an empty-state block with image and title. The one-argument inflate forwards
 * with no parent, so the tree is built detached and the caller attaches the root itself. bind
 * looks up seven children in a fixed order, wraps the toolbar in its own binding, and throws a
 * NullPointerException naming the first id that cannot be found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class FilteredDiscussionsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AppBarLayout appBar;

  public final RecyclerView discussionsList;

  public final ImageView emptyImage;

  public final RelativeLayout emptyRoot;

  public final TranslatableCompatTextView emptyTitle;

  public final ShimmerFrameLayout shimmerContainer;

  public final ToolbarWithTitleBinding toolbar;

  private FilteredDiscussionsBinding(RelativeLayout rootView, AppBarLayout appBar,
      RecyclerView discussionsList, ImageView emptyImage, RelativeLayout emptyRoot,
      TranslatableCompatTextView emptyTitle, ShimmerFrameLayout shimmerContainer,
      ToolbarWithTitleBinding toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.discussionsList = discussionsList;
    this.emptyImage = emptyImage;
    this.emptyRoot = emptyRoot;
    this.emptyTitle = emptyTitle;
    this.shimmerContainer = shimmerContainer;
    this.toolbar = toolbar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FilteredDiscussionsBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params for the root. Passing
    // false for attachToParent keeps addView from being called on null.
    return inflate(inflater, null, false);
  }

  public static FilteredDiscussionsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_activity_filtered_discussions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FilteredDiscussionsBinding bind(View rootView) {
    // A missing view breaks out with its id still set for the error message.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.discussions_list;
      RecyclerView discussionsList = ViewBindings.findChildViewById(rootView, id);
      if (discussionsList == null) {
        break missingId;
      }

      id = R.id.empty_content_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      // The empty-state views are looked up whether or not they are shown, so the layout must
      // always contain them. A hidden empty_content_root still satisfies the lookup, because
      // visibility does not affect findViewById.
      id = R.id.empty_content_root;
      RelativeLayout emptyRoot = ViewBindings.findChildViewById(rootView, id);
      if (emptyRoot == null) {
        break missingId;
      }

      id = R.id.empty_content_title;
      TranslatableCompatTextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_with_title;
      // The toolbar is fetched as a plain View and then passed to ToolbarWithTitleBinding.bind.
      // The toolbar field holds the result of that call, not the raw view.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarWithTitleBinding binding_toolbar = ToolbarWithTitleBinding.bind(toolbar);

      // Every argument here is non-null, because each lookup above either succeeded or broke out
      // to the throw.
      return new FilteredDiscussionsBinding((RelativeLayout) rootView, appBar, discussionsList,
          emptyImage, emptyRoot, emptyTitle, shimmerContainer, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
