/*
 * Gives typed access to the views of R.layout.layout_activity_digital_library_folder: toolbar and
 * sub-toolbar parts with search, sort, view-type and link icons, a RecyclerView for items, two
 * ShimmerFrameLayout containers, an empty-state block and a TorveFenToastableLayout. The
 * one-argument inflate delegates with a null parent and no attaching. The three-argument inflate
 * inflates without attaching, optionally adds the root to the parent, then calls bind. bind
 * resolves all 16 children by id before constructing, and the root must be a RelativeLayout.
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
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenToastableLayout;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

/**
 * All fields are final and assigned once, so each binding refers to one fixed view tree for its
 * lifetime.
 */
public final class EvveVexFolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView digitalItemList;

  /**
   * Comes from R.id.empty_root; noItemsTitle (R.id.no_items_title) is a separate required lookup.
   */
  @NonNull
  public final LinearLayout emptyRoot;

  @NonNull
  public final ImageView internalLinkIcon;

  @NonNull
  public final AppBarLayout mainAppBar;

  @NonNull
  public final TranslatableCompatTextView navigationTitle;

  @NonNull
  public final TranslatableCompatTextView noItemsTitle;

  @NonNull
  public final ImageView searchIcon;

  /**
   * The two shimmer containers come from R.id.shimmer_view_container and
   * R.id.shimmer_view_container_grid; both are required, even though only one may be visible at a
   * time.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainerGrid;

  @NonNull
  public final ImageView sortByIcon;

  @NonNull
  public final TranslatableCompatTextView sortByText;

  /**
   * sortContainer and subToolbar are RelativeLayouts like the root, but each is a separate child
   * found by its own id.
   */
  @NonNull
  public final RelativeLayout sortContainer;

  @NonNull
  public final RelativeLayout subToolbar;

  @NonNull
  public final TorveFenToastableLayout swipeToast;

  /**
   * Typed as the androidx.appcompat Toolbar, so a platform android.widget.Toolbar under
   * R.id.toolbar would fail the typed assignment in bind with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Comes from R.id.view_type; the field name adds Icon, so search by the id when tracing it.
   */
  @NonNull
  public final ImageView viewTypeIcon;

  /**
   * Private, so bind is the only caller. Several parameters share a type, such as the three
   * TranslatableCompatTextViews and four ImageViews, so the call in bind must keep this exact
   * order.
   */
  private EvveVexFolderBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView digitalItemList, @NonNull LinearLayout emptyRoot,
      @NonNull ImageView internalLinkIcon, @NonNull AppBarLayout mainAppBar,
      @NonNull TranslatableCompatTextView navigationTitle,
      @NonNull TranslatableCompatTextView noItemsTitle, @NonNull ImageView searchIcon,
      @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull ShimmerFrameLayout shimmerViewContainerGrid, @NonNull ImageView sortByIcon,
      @NonNull TranslatableCompatTextView sortByText, @NonNull RelativeLayout sortContainer,
      @NonNull RelativeLayout subToolbar, @NonNull TorveFenToastableLayout swipeToast,
      @NonNull Toolbar toolbar, @NonNull ImageView viewTypeIcon) {
    this.rootView = rootView;
    this.digitalItemList = digitalItemList;
    this.emptyRoot = emptyRoot;
    this.internalLinkIcon = internalLinkIcon;
    this.mainAppBar = mainAppBar;
    this.navigationTitle = navigationTitle;
    this.noItemsTitle = noItemsTitle;
    this.searchIcon = searchIcon;
    this.shimmerViewContainer = shimmerViewContainer;
    this.shimmerViewContainerGrid = shimmerViewContainerGrid;
    this.sortByIcon = sortByIcon;
    this.sortByText = sortByText;
    this.sortContainer = sortContainer;
    this.subToolbar = subToolbar;
    this.swipeToast = swipeToast;
    this.toolbar = toolbar;
    this.viewTypeIcon = viewTypeIcon;
  }

  /**
   * Narrows the return type to RelativeLayout, matching the cast done in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no parent-generated layout params, and the attach branch is
   * skipped.
   */
  @NonNull
  public static EvveVexFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent and attachToParent false, the parent only supplies layout params for
   * the root. With attachToParent true, parent must be non-null or addView throws
   * NullPointerException.
   */
  @NonNull
  public static EvveVexFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater; any attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.layout_activity_digital_library_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws after the root may already sit in
    // parent.
    return bind(root);
  }

  /**
   * Accepts any inflated tree whose root is a RelativeLayout. Each child is searched below
   * rootView and assigned to a typed local, so a wrong view class under a correct id throws
   * ClassCastException rather than being treated as missing.
   */
  @NonNull
  public static EvveVexFolderBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first one not found leaves the block with its id.
    int id;
    // id always holds the id being tried. For example, if R.id.main_appbar is absent,
    // digital_item_list, empty_root and internal_link_icon are found, and the exception names
    // main_appbar.
    missingId: {
      id = R.id.digital_item_list;
      RecyclerView digitalItemList = ViewBindings.findChildViewById(rootView, id);
      if (digitalItemList == null) {
        break missingId;
      }

      id = R.id.empty_root;
      LinearLayout emptyRoot = ViewBindings.findChildViewById(rootView, id);
      if (emptyRoot == null) {
        break missingId;
      }

      id = R.id.internal_link_icon;
      ImageView internalLinkIcon = ViewBindings.findChildViewById(rootView, id);
      if (internalLinkIcon == null) {
        break missingId;
      }

      id = R.id.main_appbar;
      AppBarLayout mainAppBar = ViewBindings.findChildViewById(rootView, id);
      if (mainAppBar == null) {
        break missingId;
      }

      id = R.id.navigation_title;
      TranslatableCompatTextView navigationTitle = ViewBindings.findChildViewById(rootView, id);
      if (navigationTitle == null) {
        break missingId;
      }

      id = R.id.no_items_title;
      TranslatableCompatTextView noItemsTitle = ViewBindings.findChildViewById(rootView, id);
      if (noItemsTitle == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container_grid;
      ShimmerFrameLayout shimmerViewContainerGrid = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainerGrid == null) {
        break missingId;
      }

      id = R.id.sort_by_icon;
      ImageView sortByIcon = ViewBindings.findChildViewById(rootView, id);
      if (sortByIcon == null) {
        break missingId;
      }

      id = R.id.sort_by_text;
      TranslatableCompatTextView sortByText = ViewBindings.findChildViewById(rootView, id);
      if (sortByText == null) {
        break missingId;
      }

      id = R.id.sort_container;
      RelativeLayout sortContainer = ViewBindings.findChildViewById(rootView, id);
      if (sortContainer == null) {
        break missingId;
      }

      id = R.id.sub_toolbar;
      RelativeLayout subToolbar = ViewBindings.findChildViewById(rootView, id);
      if (subToolbar == null) {
        break missingId;
      }

      id = R.id.swipeToast;
      TorveFenToastableLayout swipeToast = ViewBindings.findChildViewById(rootView, id);
      if (swipeToast == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This is the last of the 16 lookups; past it, every local is known to be non-null.
      id = R.id.view_type;
      ImageView viewTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewTypeIcon == null) {
        break missingId;
      }

      // The root is cast here, after the lookups, so a non-RelativeLayout root throws
      // ClassCastException only once all children were found.
      return new EvveVexFolderBinding((RelativeLayout) rootView, digitalItemList, emptyRoot,
          internalLinkIcon, mainAppBar, navigationTitle, noItemsTitle, searchIcon,
          shimmerViewContainer, shimmerViewContainerGrid, sortByIcon, sortByText, sortContainer,
          subToolbar, swipeToast, toolbar, viewTypeIcon);
    }
    // Reached only by a break; the resource name of the failing id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown to the caller uncaught, so inflate and bind callers see a missing view as
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
