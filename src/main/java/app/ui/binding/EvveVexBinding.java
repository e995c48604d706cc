/*
 * Collects sixteen views of the layout_fragment_digital_library layout under a RelativeLayout
 * root. They include a toolbar, a RecyclerView, two ShimmerFrameLayout containers, an empty-state
 * LinearLayout and a TorveFenToastableLayout. inflate creates the tree without attaching, adds it
 * to parent on request, and passes the new root to bind. bind checks each id under that root in a
 * fixed order, and any single missing view aborts with a NullPointerException naming it. So a
 * binding exists only when all sixteen views are present. The fields are public and final, so
 * callers read views directly but cannot replace them.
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

public final class EvveVexBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView createIcon;

  @NonNull
  public final RecyclerView digitalItemList;

  @NonNull
  public final LinearLayout emptyRoot;

  @NonNull
  public final AppBarLayout mainAppbar;

  @NonNull
  public final TranslatableCompatTextView navigationTitle;

  @NonNull
  public final TranslatableCompatTextView noItemsTitle;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainerGrid;

  @NonNull
  public final ImageView sortByIcon;

  @NonNull
  public final TranslatableCompatTextView sortByText;

  @NonNull
  public final RelativeLayout sortContainer;

  @NonNull
  public final RelativeLayout subToolbar;

  @NonNull
  public final TorveFenToastableLayout swipeToast;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView viewType;

  private EvveVexBinding(@NonNull RelativeLayout rootView, @NonNull ImageView createIcon,
      @NonNull RecyclerView digitalItemList, @NonNull LinearLayout emptyRoot,
      @NonNull AppBarLayout mainAppbar, @NonNull TranslatableCompatTextView navigationTitle,
      @NonNull TranslatableCompatTextView noItemsTitle, @NonNull ImageView searchIcon,
      @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull ShimmerFrameLayout shimmerViewContainerGrid, @NonNull ImageView sortByIcon,
      @NonNull TranslatableCompatTextView sortByText, @NonNull RelativeLayout sortContainer,
      @NonNull RelativeLayout subToolbar, @NonNull TorveFenToastableLayout swipeToast,
      @NonNull Toolbar toolbar, @NonNull ImageView viewType) {
    this.rootView = rootView;
    this.createIcon = createIcon;
    this.digitalItemList = digitalItemList;
    this.emptyRoot = emptyRoot;
    this.mainAppbar = mainAppbar;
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
    this.viewType = viewType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload here; pass null and false to inflate without a parent.
   */
  @NonNull
  public static EvveVexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root instead of parent, which bind
    // needs; a non-null parent only supplies layout parameters at this point.
    View root = inflater.inflate(R.layout.layout_fragment_digital_library, parent, false);
    if (attachToParent) {
      // Attaches after inflation; a null parent combined with attachToParent true throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvveVexBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // The lookups form a chain inside this labeled block. Each failure breaks to the exception
    // below, and only after the sixteenth succeeds does control reach the return.
    missingId: {
      id = R.id.create_icon;
      ImageView createIcon = ViewBindings.findChildViewById(rootView, id);
      if (createIcon == null) {
        break missingId;
      }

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

      id = R.id.main_appbar;
      AppBarLayout mainAppbar = ViewBindings.findChildViewById(rootView, id);
      if (mainAppbar == null) {
        break missingId;
      }

      // The search is limited to descendants of rootView, so a view with the same id elsewhere in
      // the window cannot be picked up.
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

      // The lookup's result takes the variable's type, so a view of another class under this id
      // fails with a ClassCastException on this line rather than with the missing-id error.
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

      id = R.id.view_type;
      ImageView viewType = ViewBindings.findChildViewById(rootView, id);
      if (viewType == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout, so a root of any other type throws a
      // ClassCastException even after all sixteen lookups pass.
      return new EvveVexBinding((RelativeLayout) rootView, createIcon, digitalItemList,
          emptyRoot, mainAppbar, navigationTitle, noItemsTitle, searchIcon, shimmerViewContainer,
          shimmerViewContainerGrid, sortByIcon, sortByText, sortContainer, subToolbar, swipeToast,
          toolbar, viewType);
    }
    // id still holds the value of the failed lookup, e.g. R.id.sort_container if that view was
    // absent, and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
