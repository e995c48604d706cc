/*
 * Gives typed access to the views of a report menu layout whose root is a LinearLayout. These are
 * an AppBarLayout with a CollapsingToolbarLayout, a toolbar, title and search icon, tabs and a
 * ViewPager2, a FragmentContainerView, a ShimmerFrameLayout container, and empty-state views.
 * inflate creates the tree from layout_fragment_menu_report and passes it to bind. bind checks
 * thirteen IDs in order and builds the holder only if all are present; the first absent ID is
 * named in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class FragmentMenuReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout emptyStateContainer;

  /**
   * emptyStateLabel, navigationTitle and tvEmptyWidgets use TranslatableCompatTextView, while
   * tvDescription is a plain TextView. Only those three expose that class's own methods without a
   * cast.
   */
  @NonNull
  public final TranslatableCompatTextView emptyStateLabel;

  /**
   * bind only stores this reference and adds no fragment to it.
   */
  @NonNull
  public final FragmentContainerView fragmentContainerWidgets;

  @NonNull
  public final CollapsingToolbarLayout mainCollapsing;

  @NonNull
  public final TranslatableCompatTextView navigationTitle;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * tabs and viewPager are bound independently. bind does not connect them, so any link between
   * tab and page selection has to be made elsewhere.
   */
  @NonNull
  public final TabLayout tabs;

  /**
   * This is the androidx.appcompat Toolbar. A platform android.widget.Toolbar under this ID would
   * fail the cast.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TranslatableCompatTextView tvEmptyWidgets;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentMenuReportBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout emptyStateContainer,
      @NonNull TranslatableCompatTextView emptyStateLabel,
      @NonNull FragmentContainerView fragmentContainerWidgets,
      @NonNull CollapsingToolbarLayout mainCollapsing,
      @NonNull TranslatableCompatTextView navigationTitle, @NonNull ImageView searchIcon,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull TabLayout tabs,
      @NonNull Toolbar toolbar, @NonNull TextView tvDescription,
      @NonNull TranslatableCompatTextView tvEmptyWidgets, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.emptyStateContainer = emptyStateContainer;
    this.emptyStateLabel = emptyStateLabel;
    this.fragmentContainerWidgets = fragmentContainerWidgets;
    this.mainCollapsing = mainCollapsing;
    this.navigationTitle = navigationTitle;
    this.searchIcon = searchIcon;
    this.shimmerViewContainer = shimmerViewContainer;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
    this.tvEmptyWidgets = tvEmptyWidgets;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToRoot false, parent only provides layout parameters. The view is added separately
   * when attachToParent is true, which needs a non-null parent or addView throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentMenuReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_fragment_menu_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional addView, so a failed lookup still leaves the inflated
    // view attached.
    return bind(root);
  }

  @NonNull
  public static FragmentMenuReportBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched, so after a break it names the failed one and lookups
    // stop there. For example, a missing main_collapsing means navigation_title through viewpager
    // are never searched.
    missingId: {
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
      // The generic lookup casts to the variable's type. A plain TextView under empty_state_label
      // therefore throws ClassCastException instead of reaching the missing-ID path.
      TranslatableCompatTextView emptyStateLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLabel == null) {
        break missingId;
      }

      id = R.id.fragmentContainerWidgets;
      FragmentContainerView fragmentContainerWidgets = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerWidgets == null) {
        break missingId;
      }

      id = R.id.main_collapsing;
      CollapsingToolbarLayout mainCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (mainCollapsing == null) {
        break missingId;
      }

      id = R.id.navigation_title;
      TranslatableCompatTextView navigationTitle = ViewBindings.findChildViewById(rootView, id);
      if (navigationTitle == null) {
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

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvEmptyWidgets;
      TranslatableCompatTextView tvEmptyWidgets = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyWidgets == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all thirteen lookups succeed.
      return new FragmentMenuReportBinding((LinearLayout) rootView, appBarLayout, emptyStateContainer, emptyStateLabel, fragmentContainerWidgets, mainCollapsing, navigationTitle, searchIcon, shimmerViewContainer, tabs, toolbar, tvDescription, tvEmptyWidgets, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
