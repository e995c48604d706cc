/*
 * Exposes the leaderboards screen as typed views: a toolbar with navigation title, a RecyclerView
 * for entries, a shimmer loader, an empty-state container with image, title and subtitle, and
 * three plain views. Callers can inflate layout_leaderboards_screen with or without a parent, or
 * bind an existing root. Every path ends in bind, which looks up twelve ids in order under the
 * ConstraintLayout root. A missing id stops binding with NullPointerException naming that id, so
 * any built instance holds all twelve views non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LeaderboardsScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView emptyImg;

  @NonNull
  public final ConstraintLayout emptyStateContainer;

  @NonNull
  public final TranslatableCompatTextView emptySubtitle;

  @NonNull
  public final TranslatableCompatTextView emptyTitle;

  @NonNull
  public final RecyclerView leaderboardsList;

  @NonNull
  public final ShimmerFrameLayout loader;

  @NonNull
  public final TranslatableCompatTextView navigationTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * view3, view4 and view5 are typed only as View, so their lookups accept any view class carrying
   * those ids.
   */
  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  private LeaderboardsScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView emptyImg,
      @NonNull ConstraintLayout emptyStateContainer,
      @NonNull TranslatableCompatTextView emptySubtitle,
      @NonNull TranslatableCompatTextView emptyTitle, @NonNull RecyclerView leaderboardsList,
      @NonNull ShimmerFrameLayout loader, @NonNull TranslatableCompatTextView navigationTitle,
      @NonNull Toolbar toolbar, @NonNull View view3, @NonNull View view4, @NonNull View view5) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.emptyImg = emptyImg;
    this.emptyStateContainer = emptyStateContainer;
    this.emptySubtitle = emptySubtitle;
    this.emptyTitle = emptyTitle;
    this.leaderboardsList = leaderboardsList;
    this.loader = loader;
    this.navigationTitle = navigationTitle;
    this.toolbar = toolbar;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; without a parent, the layout_ attributes on the XML
   * root aren't turned into layout params.
   */
  @NonNull
  public static LeaderboardsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderboardsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's root, as bind needs; with true, inflate would
    // return parent instead.
    View root = inflater.inflate(R.layout.layout_leaderboards_screen, parent, false);
    // Only reached when attachToParent is true, which then requires a non-null parent; the
    // one-argument overload passes false, so it never adds.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderboardsScreenBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the first missing one is reported.
    int id;
    // Lookups run in field order; e.g. if both loader and toolbar are absent, the message names
    // loader, since it is checked seventh and toolbar ninth.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.empty_img;
      ImageView emptyImg = ViewBindings.findChildViewById(rootView, id);
      if (emptyImg == null) {
        break missingId;
      }

      id = R.id.empty_state_container;
      ConstraintLayout emptyStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateContainer == null) {
        break missingId;
      }

      id = R.id.empty_subtitle;
      TranslatableCompatTextView emptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emptySubtitle == null) {
        break missingId;
      }

      id = R.id.empty_title;
      TranslatableCompatTextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.leaderboards_list;
      RecyclerView leaderboardsList = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardsList == null) {
        break missingId;
      }

      id = R.id.loader;
      ShimmerFrameLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.navigation_title;
      TranslatableCompatTextView navigationTitle = ViewBindings.findChildViewById(rootView, id);
      if (navigationTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // All twelve children are non-null by now; the one remaining failure is ClassCastException
      // if the root isn't a ConstraintLayout.
      return new LeaderboardsScreenBinding((ConstraintLayout) rootView, appBarLayout, emptyImg,
          emptyStateContainer, emptySubtitle, emptyTitle, leaderboardsList, loader, navigationTitle,
          toolbar, view3, view4, view5);
    }
    // The name is built only on failure and has the package:id/entry form, e.g. ending in id/view5
    // when the last lookup is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
