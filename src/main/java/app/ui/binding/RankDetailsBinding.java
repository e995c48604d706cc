/*
 * Binds the rank details screen: an app bar with a toolbar and navigation title, a shimmer loader
 * and the participants list, under a ConstraintLayout root. The one-argument inflate forwards to
 * the three-argument one with no parent. That overload inflates, optionally attaches and calls
 * bind. bind is the single place that validates the five children, and it throws on the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class RankDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * loader is the ShimmerFrameLayout at R.id.loader; its visibility and animation are not touched
   * here.
   */
  @NonNull
  public final ShimmerFrameLayout loader;

  @NonNull
  public final TranslatableCompatTextView navigationTitle;

  @NonNull
  public final RecyclerView participantsList;

  @NonNull
  public final Toolbar toolbar;

  private RankDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ShimmerFrameLayout loader,
      @NonNull TranslatableCompatTextView navigationTitle,
      @NonNull RecyclerView participantsList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.loader = loader;
    this.navigationTitle = navigationTitle;
    this.participantsList = participantsList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // The false flag means addView is never reached, so the null parent cannot fail here; the root
    // gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false is what makes the returned view the layout root; with true the inflater
    // would return parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.layout_rank_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankDetailsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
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

      id = R.id.participants_list;
      RecyclerView participantsList = ViewBindings.findChildViewById(rootView, id);
      if (participantsList == null) {
        break missingId;
      }

      // R.id.toolbar is looked up last and typed as the appcompat Toolbar here, while the dialog
      // and contact list bindings bind the same id name as MaterialToolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new RankDetailsBinding((ConstraintLayout) rootView, appBarLayout, loader,
          navigationTitle, participantsList, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
