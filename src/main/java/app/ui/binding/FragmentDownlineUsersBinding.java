/*
 * Holds typed references to the views of the fragment_downline_users layout: an app bar, a
 * toolbar, a search view, a list, a loader and its container, an info image and three text views.
 * inflate builds the layout and passes its root to bind. bind resolves each id in a fixed order
 * and builds an instance only when all ten views are found; otherwise it names the first missing
 * id in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.melaleuca.android.R;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenSearchView;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDownlineUsersBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so the layout's top element must be a LinearLayout.
   */
  private final LinearLayout rootView;

  public final AppBarLayout appBarLayout;

  public final ImageView infoImage;

  public final ProgressBar loader;

  public final RelativeLayout loaderContainer;

  public final RecyclerView usersRecyclerView;

  public final TorveFenSearchView searchView;

  /**
   * An androidx Toolbar widget, unlike the ConstraintLayout field named toolbar in the invite
   * dialog binding.
   */
  public final Toolbar toolbar;

  public final TranslatableCompatTextView noResultText;

  public final TranslatableCompatTextView subtitleText;

  public final TranslatableCompatTextView titleText;

  private FragmentDownlineUsersBinding(LinearLayout rootView,
      AppBarLayout appBarLayout, ImageView infoImage, ProgressBar loader,
      RelativeLayout loaderContainer, RecyclerView usersRecyclerView,
      TorveFenSearchView searchView, Toolbar toolbar,
      TranslatableCompatTextView noResultText,
      TranslatableCompatTextView subtitleText,
      TranslatableCompatTextView titleText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.infoImage = infoImage;
    this.loader = loader;
    this.loaderContainer = loaderContainer;
    this.usersRecyclerView = usersRecyclerView;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.noResultText = noResultText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and then adds the root only when asked, so bind always gets this layout's
   * root. parent must be non-null when attachToParent is true.
   */
  public static FragmentDownlineUsersBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_downline_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is checked in the order written, and the first absent one ends the search. The cast in
   * the return throws ClassCastException if rootView is not a LinearLayout.
   */
  public static FragmentDownlineUsersBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break leaves id set to the failing value and jumps past the return to the throw.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loaderContainer;
      RelativeLayout loaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (loaderContainer == null) {
        break missingId;
      }

      id = R.id.rvUsers;
      RecyclerView usersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (usersRecyclerView == null) {
        break missingId;
      }

      id = R.id.search;
      TorveFenSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvNoResult;
      TranslatableCompatTextView noResultText = ViewBindings.findChildViewById(rootView, id);
      if (noResultText == null) {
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

      // Reached only when all ten lookups returned non-null views.
      return new FragmentDownlineUsersBinding((LinearLayout) rootView, appBarLayout, infoImage,
          loader, loaderContainer, usersRecyclerView, searchView, toolbar, noResultText,
          subtitleText, titleText);
    }
    // For example, a missing rvUsers yields a message ending in id/rvUsers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
