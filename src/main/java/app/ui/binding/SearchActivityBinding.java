/*
 * Binds a search screen layout rooted in a RelativeLayout. It has a toolbar and app bar, a search
 * bar with a clear button, a loader, a results RecyclerView and an empty-content block. inflate,
 * with or without a parent, creates the tree and passes it to bind. bind walks thirteen child ids
 * in a fixed order and either constructs the binding or throws, naming the first id not found. The
 * container field is the root itself, cast rather than looked up, so it and getRoot return the
 * same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatEditText;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class SearchActivityBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView clearButton;

  public final RelativeLayout clearButtonRoot;

  public final ImageView emptyContentImage;

  public final RelativeLayout emptyContentRoot;

  public final TranslatableCompatTextView emptyContentTitle;

  public final ImageView iconHome;

  public final ShimmerFrameLayout loader;

  public final AppBarLayout mainAppbar;

  public final RelativeLayout container;

  public final TranslatableCompatEditText searchBar;

  public final RelativeLayout searchBarRoot;

  public final RecyclerView searchResults;

  public final RelativeLayout searchRootHolder;

  public final Toolbar toolbar;

  /**
   * Private; bind is its only caller and passes the root twice, once as rootView and once as
   * container.
   */
  private SearchActivityBinding(RelativeLayout rootView, ImageView clearButton,
      RelativeLayout clearButtonRoot, ImageView emptyContentImage, RelativeLayout emptyContentRoot,
      TranslatableCompatTextView emptyContentTitle, ImageView iconHome,
      ShimmerFrameLayout loader, AppBarLayout mainAppbar, RelativeLayout container,
      TranslatableCompatEditText searchBar, RelativeLayout searchBarRoot,
      RecyclerView searchResults, RelativeLayout searchRootHolder, Toolbar toolbar) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.clearButtonRoot = clearButtonRoot;
    this.emptyContentImage = emptyContentImage;
    this.emptyContentRoot = emptyContentRoot;
    this.emptyContentTitle = emptyContentTitle;
    this.iconHome = iconHome;
    this.loader = loader;
    this.mainAppbar = mainAppbar;
    this.container = container;
    this.searchBar = searchBar;
    this.searchBarRoot = searchBarRoot;
    this.searchResults = searchResults;
    this.searchRootHolder = searchRootHolder;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no parent: inflates detached, so the caller attaches the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from parent's layout params
    // without adding it; addView below handles attaching.
    View root = inflater.inflate(R.layout.layout_activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchActivityBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    // Order matters only for the error. With clear_button present and empty_content_root missing,
    // id is left at R.id.empty_content_root, and that is what gets reported even if later views
    // are absent too.
    missingId: {
      id = R.id.clear_button;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.clear_button_root;
      RelativeLayout clearButtonRoot = ViewBindings.findChildViewById(rootView, id);
      if (clearButtonRoot == null) {
        break missingId;
      }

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

      id = R.id.icon_home;
      ImageView iconHome = ViewBindings.findChildViewById(rootView, id);
      if (iconHome == null) {
        break missingId;
      }

      id = R.id.loader;
      ShimmerFrameLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.main_appbar;
      AppBarLayout mainAppbar = ViewBindings.findChildViewById(rootView, id);
      if (mainAppbar == null) {
        break missingId;
      }

      // The cast sits between the main_appbar and search_bar lookups, so a root of the wrong type
      // throws ClassCastException before search_bar is ever checked.
      RelativeLayout container = (RelativeLayout) rootView;

      // This id comes from a different resource class than the other lookups, so the layout must
      // carry the view under that class's search_bar id.
      id = com.evrinex.core.R.id.search_bar;
      TranslatableCompatEditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_bar_root;
      RelativeLayout searchBarRoot = ViewBindings.findChildViewById(rootView, id);
      if (searchBarRoot == null) {
        break missingId;
      }

      id = R.id.search_results;
      RecyclerView searchResults = ViewBindings.findChildViewById(rootView, id);
      if (searchResults == null) {
        break missingId;
      }

      id = R.id.search_root_holder;
      RelativeLayout searchRootHolder = ViewBindings.findChildViewById(rootView, id);
      if (searchRootHolder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every child is non-null here; the root cast is repeated for the rootView argument.
      return new SearchActivityBinding((RelativeLayout) rootView, clearButton, clearButtonRoot,
          emptyContentImage, emptyContentRoot, emptyContentTitle, iconHome, loader, mainAppbar,
          container, searchBar, searchBarRoot, searchResults, searchRootHolder, toolbar);
    }
    // Resolves the stored id to a package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
