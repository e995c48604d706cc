/*
 * Binds a user-communities screen rooted in a LinearLayout. It has an app bar, toolbar, title and
 * subtitle texts, an info icon, a RecyclerView list, a shimmer loading container and an
 * empty-content block. inflate builds the tree, attaching it to a parent only on request, and
 * passes it to bind. bind checks ten child ids in order and builds the binding only if all are
 * found; otherwise it throws, naming the first missing id. container is the root itself, so it and
 * getRoot are the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class UserCommunitiesFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppBarLayout appBarLayout;

  public final LinearLayout container;

  public final ImageView emptyContentImage;

  public final RelativeLayout emptyContentRoot;

  public final TranslatableCompatTextView emptyContentTitle;

  public final ImageView infoIcon;

  public final RecyclerView list;

  public final ShimmerFrameLayout shimmerContainer;

  public final Toolbar toolbar;

  public final TranslatableCompatTextView subtitleText;

  public final TranslatableCompatTextView titleText;

  /**
   * Private so that every instance comes through bind with all ten children confirmed present.
   */
  private UserCommunitiesFragmentBinding(LinearLayout rootView, AppBarLayout appBarLayout,
      LinearLayout container, ImageView emptyContentImage, RelativeLayout emptyContentRoot,
      TranslatableCompatTextView emptyContentTitle, ImageView infoIcon, RecyclerView list,
      ShimmerFrameLayout shimmerContainer, Toolbar toolbar,
      TranslatableCompatTextView subtitleText, TranslatableCompatTextView titleText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.container = container;
    this.emptyContentImage = emptyContentImage;
    this.emptyContentRoot = emptyContentRoot;
    this.emptyContentTitle = emptyContentTitle;
    this.infoIcon = infoIcon;
    this.list = list;
    this.shimmerContainer = shimmerContainer;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCommunitiesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCommunitiesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching is done by addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_communities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCommunitiesFragmentBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    // Lookup order decides the reported id. With both list and toolbar missing, the block breaks
    // at list and only R.id.list is named.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Cast right after the first lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any empty-content view is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.empty_content_image;
      ImageView emptyContentImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentImage == null) {
        break missingId;
      }

      id = R.id.empty_content_root;
      RelativeLayout emptyContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentRoot == null) {
        break missingId;
      }

      id = R.id.empty_content_title;
      TranslatableCompatTextView emptyContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentTitle == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The field is named shimmerContainer, but the id looked up is shimmer_view_container.
      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TranslatableCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TranslatableCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is cast again for the root argument; it is the same object already stored as
      // container.
      return new UserCommunitiesFragmentBinding((LinearLayout) rootView, appBarLayout, container,
          emptyContentImage, emptyContentRoot, emptyContentTitle, infoIcon, list, shimmerContainer,
          toolbar, subtitleText, titleText);
    }
    // The resource name, in package:id/name form, makes the message identify the view. For
    // example, the message ends in id/tvTitle when only the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
