/*
 * Binds the badge participants screen: an app bar with toolbar and title, a participants
 * RecyclerView, a shimmer container, and an empty-state block of image, container and title. The
 * no-argument inflate delegates to the three-argument one with no parent, which inflates the
 * layout and hands the root to bind. bind resolves all eight children by id, stops at the first
 * one not found and throws with its resource name; otherwise it stores the references in one
 * binding.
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
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class BadgeParticipantsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final RelativeLayout emptyRoot;

  @NonNull
  public final TranslatableCompatTextView emptyTitle;

  @NonNull
  public final TranslatableCompatTextView navigationTitle;

  @NonNull
  public final RecyclerView participantsList;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameter order differs from field order: the three empty-state views come before appBar. bind
   * passes its arguments in this order, so any change to the signature must be matched there;
   * swapping the two TranslatableCompatTextView parameters would still compile but wire the wrong
   * views.
   */
  private BadgeParticipantsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyImage, @NonNull RelativeLayout emptyRoot,
      @NonNull TranslatableCompatTextView emptyTitle, @NonNull AppBarLayout appBar,
      @NonNull TranslatableCompatTextView navigationTitle,
      @NonNull RecyclerView participantsList, @NonNull ShimmerFrameLayout shimmerContainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.emptyImage = emptyImage;
    this.emptyRoot = emptyRoot;
    this.emptyTitle = emptyTitle;
    this.navigationTitle = navigationTitle;
    this.participantsList = participantsList;
    this.shimmerContainer = shimmerContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no container supplies layout params and nothing is attached, so the
    // caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgeParticipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater never attaches; attaching happens only
    // through addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_badge_participants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeParticipantsBinding bind(@NonNull View rootView) {
    int id;
    // The ids are tried in the order listed below; only the first missing one is reported, because
    // the block is left at once and id is not overwritten afterwards.
    missingId: {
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

      id = R.id.empty_content_title;
      TranslatableCompatTextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.main_appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.navigation_title;
      TranslatableCompatTextView navigationTitle = ViewBindings.findChildViewById(rootView, id);
      if (navigationTitle == null) {
        break missingId;
      }

      id = R.id.participants_list;
      RecyclerView participantsList = ViewBindings.findChildViewById(rootView, id);
      if (participantsList == null) {
        break missingId;
      }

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

      return new BadgeParticipantsBinding((ConstraintLayout) rootView, emptyImage, emptyRoot,
          emptyTitle, appBar, navigationTitle, participantsList, shimmerContainer, toolbar);
    }
    // getResourceName turns the int id into its full resource name, so the message reads like
    // package:id/toolbar rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
