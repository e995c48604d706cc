/*
 * Gives typed access to the discussions screen: a CoordinatorLayout root with a communities chip,
 * a create button, an empty-state group, the list and two shimmer placeholders. bind looks up all
 * eight children in order and constructs the holder only when every one is present. Otherwise it
 * throws a NullPointerException naming the first absent id. Only bind is offered, so the caller
 * must obtain the root view first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class DiscussionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Chip communitiesChip;

  @NonNull
  public final FloatingActionButton createDiscussionButton;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final RecyclerView discussionsList;

  /**
   * The two shimmer fields do not match their ids by name: filtersShimmer comes from
   * R.id.shimmerFilters and loadingShimmer from R.id.shimmerViewContainer.
   */
  @NonNull
  public final ShimmerFrameLayout filtersShimmer;

  @NonNull
  public final ShimmerFrameLayout loadingShimmer;

  @NonNull
  public final TranslatableCompatTextView emptyTitle;

  /**
   * The two ShimmerFrameLayout parameters share a type, so swapping them in the call from bind
   * would still compile but bind each field to the other view.
   */
  private DiscussionsBinding(@NonNull CoordinatorLayout rootView, @NonNull Chip communitiesChip,
      @NonNull FloatingActionButton createDiscussionButton, @NonNull ImageView emptyImage,
      @NonNull LinearLayout emptyState, @NonNull RecyclerView discussionsList,
      @NonNull ShimmerFrameLayout filtersShimmer, @NonNull ShimmerFrameLayout loadingShimmer,
      @NonNull TranslatableCompatTextView emptyTitle) {
    this.rootView = rootView;
    this.communitiesChip = communitiesChip;
    this.createDiscussionButton = createDiscussionButton;
    this.emptyImage = emptyImage;
    this.emptyState = emptyState;
    this.discussionsList = discussionsList;
    this.filtersShimmer = filtersShimmer;
    this.loadingShimmer = loadingShimmer;
    this.emptyTitle = emptyTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscussionsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Example: if the layout lacks R.id.llEmptyState, the chip, button and image lookups succeed,
    // the fourth lookup breaks with id left at that value, and the message names
    // package:id/llEmptyState.
    missingId: {
      id = R.id.chipCommunities;
      Chip communitiesChip = ViewBindings.findChildViewById(rootView, id);
      if (communitiesChip == null) {
        break missingId;
      }

      id = R.id.fabCreateDiscussion;
      FloatingActionButton createDiscussionButton = ViewBindings.findChildViewById(rootView, id);
      if (createDiscussionButton == null) {
        break missingId;
      }

      id = R.id.ivEmptyContent;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.llEmptyState;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.rvDiscussions;
      RecyclerView discussionsList = ViewBindings.findChildViewById(rootView, id);
      if (discussionsList == null) {
        break missingId;
      }

      id = R.id.shimmerFilters;
      ShimmerFrameLayout filtersShimmer = ViewBindings.findChildViewById(rootView, id);
      if (filtersShimmer == null) {
        break missingId;
      }

      id = R.id.shimmerViewContainer;
      ShimmerFrameLayout loadingShimmer = ViewBindings.findChildViewById(rootView, id);
      if (loadingShimmer == null) {
        break missingId;
      }

      id = R.id.tvEmptyContentTitle;
      TranslatableCompatTextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      // The cast comes after all lookups; a root that is not a CoordinatorLayout raises
      // ClassCastException here instead.
      return new DiscussionsBinding((CoordinatorLayout) rootView, communitiesChip,
          createDiscussionButton, emptyImage, emptyState, discussionsList, filtersShimmer,
          loadingShimmer, emptyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
