/*
 * Gives typed access to the fifteen child views of the layout_global_search_screen layout, whose
 * root is a ConstraintLayout. These are two shimmer loaders, the chips and results lists, the
 * search bar and clear button with their containers, an empty-content image, title and container,
 * and the app bar, toolbar and home icon. The one-argument inflate delegates to the three-argument
 * form with no parent; that form inflates and then calls bind. bind can also wrap a root inflated
 * elsewhere. Each child is looked up once and held in a final field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatEditText;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class GlobalSearchScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView chipsList;

  /**
   * Typed as ShimmerFrameLayout, like loader, so a plain FrameLayout under R.id.chips_loader would
   * fail with ClassCastException during bind.
   */
  @NonNull
  public final ShimmerFrameLayout chipsLoader;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final RelativeLayout clearButtonRoot;

  @NonNull
  public final ImageView emptyContentImage;

  @NonNull
  public final RelativeLayout emptyContentRoot;

  @NonNull
  public final TranslatableCompatTextView emptyContentTitle;

  @NonNull
  public final ImageView iconHome;

  @NonNull
  public final ShimmerFrameLayout loader;

  @NonNull
  public final AppBarLayout mainAppbar;

  @NonNull
  public final TranslatableCompatEditText searchBar;

  @NonNull
  public final RelativeLayout searchBarRoot;

  @NonNull
  public final RecyclerView searchResultsRecycler;

  @NonNull
  public final RelativeLayout searchRootHolder;

  /**
   * This is the AppCompat Toolbar, not android.widget.Toolbar. The view under R.id.toolbar must be
   * that class or a subclass.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. Four parameters
   * are RelativeLayout and three are ImageView, so swapping two arguments of the same type in
   * bind's call would still compile but put views in the wrong fields.
   */
  private GlobalSearchScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView chipsList, @NonNull ShimmerFrameLayout chipsLoader,
      @NonNull ImageView clearButton, @NonNull RelativeLayout clearButtonRoot,
      @NonNull ImageView emptyContentImage, @NonNull RelativeLayout emptyContentRoot,
      @NonNull TranslatableCompatTextView emptyContentTitle, @NonNull ImageView iconHome,
      @NonNull ShimmerFrameLayout loader, @NonNull AppBarLayout mainAppbar,
      @NonNull TranslatableCompatEditText searchBar, @NonNull RelativeLayout searchBarRoot,
      @NonNull RecyclerView searchResultsRecycler, @NonNull RelativeLayout searchRootHolder,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.chipsList = chipsList;
    this.chipsLoader = chipsLoader;
    this.clearButton = clearButton;
    this.clearButtonRoot = clearButtonRoot;
    this.emptyContentImage = emptyContentImage;
    this.emptyContentRoot = emptyContentRoot;
    this.emptyContentTitle = emptyContentTitle;
    this.iconHome = iconHome;
    this.loader = loader;
    this.mainAppbar = mainAppbar;
    this.searchBar = searchBar;
    this.searchBarRoot = searchBarRoot;
    this.searchResultsRecycler = searchResultsRecycler;
    this.searchRootHolder = searchRootHolder;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalSearchScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalSearchScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_global_search_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalSearchScreenBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block and report its resource name.
    int id;
    missingId: {
      id = R.id.chips_list;
      RecyclerView chipsList = ViewBindings.findChildViewById(rootView, id);
      if (chipsList == null) {
        break missingId;
      }

      id = R.id.chips_loader;
      ShimmerFrameLayout chipsLoader = ViewBindings.findChildViewById(rootView, id);
      if (chipsLoader == null) {
        break missingId;
      }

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

      // This ID comes from the com.evrinex.core R class rather than the app's own, so the layout
      // must use that resource for the search bar.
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

      id = R.id.search_results_recycler;
      RecyclerView searchResultsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsRecycler == null) {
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

      // Reached only when every lookup returned a view. The ConstraintLayout cast is the last
      // check, so a root of another type surfaces as ClassCastException.
      return new GlobalSearchScreenBinding((ConstraintLayout) rootView, chipsList, chipsLoader,
          clearButton, clearButtonRoot, emptyContentImage, emptyContentRoot, emptyContentTitle,
          iconHome, loader, mainAppbar, searchBar, searchBarRoot, searchResultsRecycler,
          searchRootHolder, toolbar);
    }
    // The resource name has the form package:id/entry, for example ending in id/toolbar, and is
    // appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
