/*
 * Binds the feed fragment layout under a LinearLayout root: an app bar with an included toolbar, a
 * filter row with its arrow and clear action, the feed RecyclerView, two shimmer layouts and an
 * empty-state block with image, title and text. inflate builds the tree and hands the root to
 * bind, which resolves thirteen children in a fixed order. The included toolbar is the only child
 * not stored as a view: its root is wrapped in a ToolbarLayoutBinding, so callers reach its views
 * through includedToolbar. Any child not found ends bind with an exception naming its id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class FeedFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TranslatableCompatTextView clearFiltersButton;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final RelativeLayout emptyRoot;

  @NonNull
  public final TranslatableCompatTextView emptyText;

  @NonNull
  public final TranslatableCompatTextView emptyTitle;

  @NonNull
  public final ImageView feedArrowIcon;

  @NonNull
  public final TranslatableCompatTextView feedFilter;

  @NonNull
  public final RelativeLayout feedFilterRoot;

  @NonNull
  public final RecyclerView feedList;

  /**
   * Holds a nested binding instead of a view: the object returned by ToolbarLayoutBinding.bind for
   * the included layout's root.
   */
  @NonNull
  public final ToolbarLayoutBinding includedToolbar;

  @NonNull
  public final ShimmerFrameLayout loader;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  /**
   * Many parameters share a type, four TranslatableCompatTextView, two ImageView, two
   * RelativeLayout and two ShimmerFrameLayout, so the compiler cannot catch a swapped argument;
   * the order here must match the return statement in bind exactly.
   */
  private FeedFragmentBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TranslatableCompatTextView clearFiltersButton, @NonNull ImageView emptyImage,
      @NonNull RelativeLayout emptyRoot, @NonNull TranslatableCompatTextView emptyText,
      @NonNull TranslatableCompatTextView emptyTitle, @NonNull ImageView feedArrowIcon,
      @NonNull TranslatableCompatTextView feedFilter, @NonNull RelativeLayout feedFilterRoot,
      @NonNull RecyclerView feedList, @NonNull ToolbarLayoutBinding includedToolbar,
      @NonNull ShimmerFrameLayout loader, @NonNull ShimmerFrameLayout shimmerContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.clearFiltersButton = clearFiltersButton;
    this.emptyImage = emptyImage;
    this.emptyRoot = emptyRoot;
    this.emptyText = emptyText;
    this.emptyTitle = emptyTitle;
    this.feedArrowIcon = feedArrowIcon;
    this.feedFilter = feedFilter;
    this.feedFilterRoot = feedFilterRoot;
    this.feedList = feedList;
    this.includedToolbar = includedToolbar;
    this.loader = loader;
    this.shimmerContainer = shimmerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does so only when attachToParent is true, and
    // then a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_fragment_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.clear_filters_button;
      TranslatableCompatTextView clearFiltersButton = ViewBindings.findChildViewById(rootView, id);
      if (clearFiltersButton == null) {
        break missingId;
      }

      id = R.id.empty_content_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_content_root;
      RelativeLayout emptyRoot = ViewBindings.findChildViewById(rootView, id);
      if (emptyRoot == null) {
        break missingId;
      }

      id = R.id.empty_content_text;
      TranslatableCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.empty_content_title;
      TranslatableCompatTextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.feed_arrow_icon;
      ImageView feedArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (feedArrowIcon == null) {
        break missingId;
      }

      id = R.id.feed_filter;
      TranslatableCompatTextView feedFilter = ViewBindings.findChildViewById(rootView, id);
      if (feedFilter == null) {
        break missingId;
      }

      id = R.id.feed_filter_root;
      RelativeLayout feedFilterRoot = ViewBindings.findChildViewById(rootView, id);
      if (feedFilterRoot == null) {
        break missingId;
      }

      id = R.id.feed_list;
      RecyclerView feedList = ViewBindings.findChildViewById(rootView, id);
      if (feedList == null) {
        break missingId;
      }

      // The view found under included_toolbar is taken as the root of the included layout and must
      // exist before it is wrapped.
      id = R.id.included_toolbar;
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      // This runs before loader and shimmer_view_container are looked up, so if
      // ToolbarLayoutBinding.bind throws, that exception leaves this method first and the
      // missing-id message below is not reached for the later views.
      ToolbarLayoutBinding binding_includedToolbar = ToolbarLayoutBinding.bind(includedToolbar);

      id = R.id.loader;
      ShimmerFrameLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      return new FeedFragmentBinding((LinearLayout) rootView, appBar, clearFiltersButton,
          emptyImage, emptyRoot, emptyText, emptyTitle, feedArrowIcon, feedFilter, feedFilterRoot,
          feedList, binding_includedToolbar, loader, shimmerContainer);
    }
    // If, for example, feed_list is absent, id equals feed_list at the break and the message names
    // it; a missing included_toolbar is reported here under included_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
