/*
 * Exposes the views of a reports list screen whose root is a LinearLayout: an AppBarLayout, a
 * Toolbar, a title text, a search icon, a RecyclerView, an empty-state container with its label,
 * and a FragmentContainerView. bind is the only way to build it. The caller supplies an inflated
 * root and gets back either a binding whose eight child fields are all non-null or a
 * NullPointerException naming the first child id that could not be found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

/**
 * Holds references only and keeps no other state; the views it points to belong to the tree that
 * was passed to bind.
 */
public final class ReportsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout emptyStateContainer;

  @NonNull
  public final TranslatableCompatTextView emptyStateLabel;

  @NonNull
  public final FragmentContainerView fragmentContainerWidgets;

  @NonNull
  public final TranslatableCompatTextView navigationTitle;

  @NonNull
  public final RecyclerView rvReports;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final Toolbar toolbar;

  private ReportsListBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull LinearLayout emptyStateContainer,
      @NonNull TranslatableCompatTextView emptyStateLabel,
      @NonNull FragmentContainerView fragmentContainerWidgets,
      @NonNull TranslatableCompatTextView navigationTitle, @NonNull RecyclerView rvReports,
      @NonNull ImageView searchIcon, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.emptyStateContainer = emptyStateContainer;
    this.emptyStateLabel = emptyStateLabel;
    this.fragmentContainerWidgets = fragmentContainerWidgets;
    this.navigationTitle = navigationTitle;
    this.rvReports = rvReports;
    this.searchIcon = searchIcon;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportsListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order and the first null result decides the error, so when several
      // children are missing only the earliest in this sequence is reported.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.empty_state_container;
      LinearLayout emptyStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateContainer == null) {
        break missingId;
      }

      id = R.id.empty_state_label;
      // The empty-state label and the navigation title are both TranslatableCompatTextView, so the
      // children with these ids must be that class or a subclass, or the assignment throws
      // ClassCastException.
      TranslatableCompatTextView emptyStateLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLabel == null) {
        break missingId;
      }

      id = R.id.fragmentContainerWidgets;
      // The fragment container is only located here, and this class places no fragment into it.
      FragmentContainerView fragmentContainerWidgets = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerWidgets == null) {
        break missingId;
      }

      id = R.id.navigation_title;
      TranslatableCompatTextView navigationTitle = ViewBindings.findChildViewById(rootView, id);
      if (navigationTitle == null) {
        break missingId;
      }

      id = R.id.rvReports;
      RecyclerView rvReports = ViewBindings.findChildViewById(rootView, id);
      if (rvReports == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind receives a view that is not a
      // LinearLayout, and it runs only after all eight child lookups have succeeded.
      return new ReportsListBinding((LinearLayout) rootView, appBarLayout, emptyStateContainer,
          emptyStateLabel, fragmentContainerWidgets, navigationTitle, rvReports, searchIcon,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
