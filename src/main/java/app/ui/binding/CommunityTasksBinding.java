/*
 * Holds typed references to every required view in the community tasks layout, whose root is a
 * NestedScrollView. The inflate method builds the tree and hands its root to bind, and bind can
 * also be called on a root inflated elsewhere. bind looks up fourteen ids in a fixed order, wraps
 * the included shimmer header in a ProgramCardBinding, and throws naming the first id it cannot
 * find, so a returned instance always has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

/**
 * Unlike the badge binding, this class has only the three-argument inflate, so callers must always
 * give a parent and say whether to attach.
 */
public final class CommunityTasksBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete type, so callers can use scrolling methods without a
   * cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView checkMark;

  @NonNull
  public final ImageView emptyListImage;

  @NonNull
  public final RelativeLayout emptyListRoot;

  @NonNull
  public final TranslatableCompatTextView emptyListSubtitle;

  @NonNull
  public final TranslatableCompatTextView emptyListTitle;

  @NonNull
  public final ShimmerFrameLayout featuredShimmerBackground;

  @NonNull
  public final RelativeLayout featuredTasksContainer;

  @NonNull
  public final RecyclerView featuredTasksRecycler;

  /**
   * Held as a nested binding for the included card layout, so its inner views are reached through
   * this field rather than looked up here.
   */
  @NonNull
  public final ProgramCardBinding featuredTasksShimmerHeader;

  @NonNull
  public final RelativeLayout groupedParentLayout;

  @NonNull
  public final RelativeLayout programsFilterRoot;

  @NonNull
  public final TranslatableCompatTextView programsFilterTitle;

  @NonNull
  public final ShimmerFrameLayout shimmerBackground;

  @NonNull
  public final RecyclerView tasksList;

  /**
   * Only assigns fields; bind has already found and null-checked each view before calling it.
   */
  private CommunityTasksBinding(@NonNull NestedScrollView rootView, @NonNull ImageView checkMark,
      @NonNull ImageView emptyListImage, @NonNull RelativeLayout emptyListRoot,
      @NonNull TranslatableCompatTextView emptyListSubtitle,
      @NonNull TranslatableCompatTextView emptyListTitle,
      @NonNull ShimmerFrameLayout featuredShimmerBackground,
      @NonNull RelativeLayout featuredTasksContainer, @NonNull RecyclerView featuredTasksRecycler,
      @NonNull ProgramCardBinding featuredTasksShimmerHeader,
      @NonNull RelativeLayout groupedParentLayout, @NonNull RelativeLayout programsFilterRoot,
      @NonNull TranslatableCompatTextView programsFilterTitle,
      @NonNull ShimmerFrameLayout shimmerBackground, @NonNull RecyclerView tasksList) {
    this.rootView = rootView;
    this.checkMark = checkMark;
    this.emptyListImage = emptyListImage;
    this.emptyListRoot = emptyListRoot;
    this.emptyListSubtitle = emptyListSubtitle;
    this.emptyListTitle = emptyListTitle;
    this.featuredShimmerBackground = featuredShimmerBackground;
    this.featuredTasksContainer = featuredTasksContainer;
    this.featuredTasksRecycler = featuredTasksRecycler;
    this.featuredTasksShimmerHeader = featuredTasksShimmerHeader;
    this.groupedParentLayout = groupedParentLayout;
    this.programsFilterRoot = programsFilterRoot;
    this.programsFilterTitle = programsFilterTitle;
    this.shimmerBackground = shimmerBackground;
    this.tasksList = tasksList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root, not the parent, while parent
    // still shapes the root's layout params; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.layout_community_tasks, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it without
      // a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityTasksBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break leaves id on the view that was missing; for
    // example, if empty_list_root is absent, checkMark and emptyListImage are found first and id
    // then holds empty_list_root when control leaves the block.
    missingId: {
      id = R.id.check_mark;
      ImageView checkMark = ViewBindings.findChildViewById(rootView, id);
      if (checkMark == null) {
        break missingId;
      }

      id = R.id.empty_list_image;
      ImageView emptyListImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyListImage == null) {
        break missingId;
      }

      id = R.id.empty_list_root;
      RelativeLayout emptyListRoot = ViewBindings.findChildViewById(rootView, id);
      if (emptyListRoot == null) {
        break missingId;
      }

      id = R.id.empty_list_subtitle;
      TranslatableCompatTextView emptyListSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyListSubtitle == null) {
        break missingId;
      }

      id = R.id.empty_list_title;
      TranslatableCompatTextView emptyListTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyListTitle == null) {
        break missingId;
      }

      id = R.id.featured_shimmer_background;
      ShimmerFrameLayout featuredShimmerBackground = ViewBindings.findChildViewById(rootView, id);
      if (featuredShimmerBackground == null) {
        break missingId;
      }

      id = R.id.featured_tasks_container;
      RelativeLayout featuredTasksContainer = ViewBindings.findChildViewById(rootView, id);
      if (featuredTasksContainer == null) {
        break missingId;
      }

      id = R.id.featured_tasks_recycler;
      RecyclerView featuredTasksRecycler = ViewBindings.findChildViewById(rootView, id);
      if (featuredTasksRecycler == null) {
        break missingId;
      }

      id = R.id.featured_tasks_shimmer_header;
      // Found as a plain View and then wrapped, so no type is assumed here for the included root.
      View featuredTasksShimmerHeader = ViewBindings.findChildViewById(rootView, id);
      if (featuredTasksShimmerHeader == null) {
        break missingId;
      }
      ProgramCardBinding binding_featuredTasksShimmerHeader = ProgramCardBinding.bind(featuredTasksShimmerHeader);

      id = R.id.grouped_parent_layout;
      RelativeLayout groupedParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupedParentLayout == null) {
        break missingId;
      }

      id = R.id.programs_filter_root;
      RelativeLayout programsFilterRoot = ViewBindings.findChildViewById(rootView, id);
      if (programsFilterRoot == null) {
        break missingId;
      }

      id = R.id.programs_filter_title;
      TranslatableCompatTextView programsFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (programsFilterTitle == null) {
        break missingId;
      }

      id = R.id.shimmer_background;
      ShimmerFrameLayout shimmerBackground = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBackground == null) {
        break missingId;
      }

      id = R.id.tasks_list;
      RecyclerView tasksList = ViewBindings.findChildViewById(rootView, id);
      if (tasksList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView; any other root type throws
      // ClassCastException only after all fourteen lookups succeed.
      return new CommunityTasksBinding((NestedScrollView) rootView, checkMark, emptyListImage,
          emptyListRoot, emptyListSubtitle, emptyListTitle, featuredShimmerBackground,
          featuredTasksContainer, featuredTasksRecycler, binding_featuredTasksShimmerHeader,
          groupedParentLayout, programsFilterRoot, programsFilterTitle, shimmerBackground,
          tasksList);
    }
    // Reached only through a break; getResourceName renders the stored id as a readable
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown rather than null returned, so every bind call either returns
    // a fully populated binding or fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
