/*
 * Holds the reports menu screen's ten child views plus its root as typed fields, from toolbar and
 * tabs to the shimmer placeholder and the empty state. Callers either inflate
 * layout_fragment_menu_report, optionally into a parent, or bind an existing view; both paths end
 * in bind. bind looks up the children in field order and constructs the binding only when all are
 * found. Otherwise it throws a NullPointerException naming the first missing id.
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

import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.melaleuca.android.R;

/**
 * Binding for the reports menu screen: toolbar, tabs with their pager, the widgets container,
 * the loading shimmer and the empty state.
 */
public final class LayoutFragmentMenuReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyStateContainer;

  /**
   * emptyStateLabel and navigationTitle are TranslatableCompatTextView, so the layout must use
   * that class at those ids, or bind's assignments throw ClassCastException.
   */
  @NonNull
  public final TranslatableCompatTextView emptyStateLabel;

  /**
   * fragmentContainerWidgets is a FragmentContainerView; the binding only exposes it, and putting
   * a fragment into it is left to the caller.
   */
  @NonNull
  public final FragmentContainerView fragmentContainerWidgets;

  @NonNull
  public final TranslatableCompatTextView navigationTitle;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final ViewPager2 viewpager;

  private LayoutFragmentMenuReportBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyStateContainer, @NonNull TranslatableCompatTextView emptyStateLabel,
      @NonNull FragmentContainerView fragmentContainerWidgets,
      @NonNull TranslatableCompatTextView navigationTitle, @NonNull ImageView searchIcon,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull TabLayout tabs,
      @NonNull Toolbar toolbar, @NonNull TextView tvDescription, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.emptyStateContainer = emptyStateContainer;
    this.emptyStateLabel = emptyStateLabel;
    this.fragmentContainerWidgets = fragmentContainerWidgets;
    this.navigationTitle = navigationTitle;
    this.searchIcon = searchIcon;
    this.shimmerViewContainer = shimmerViewContainer;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Short form with no parent: the view is not attached, and LayoutInflater ignores the root's
   * layout_ attributes when parent is null.
   */
  @NonNull
  public static LayoutFragmentMenuReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentMenuReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned View is the layout root that bind expects. When
    // attachToParent is true, addView attaches it afterward, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_fragment_menu_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentMenuReportBinding bind(@NonNull View rootView) {
    // id is reset before every lookup. If shimmer_view_container and viewpager are both missing,
    // the sixth lookup breaks and the error names shimmer_view_container.
    int id;
    missingId: {
      id = R.id.empty_state_container;
      LinearLayout emptyStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateContainer == null) {
        break missingId;
      }

      id = R.id.empty_state_label;
      TranslatableCompatTextView emptyStateLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLabel == null) {
        break missingId;
      }

      id = R.id.fragmentContainerWidgets;
      FragmentContainerView fragmentContainerWidgets = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerWidgets == null) {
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

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // All ten lookups succeeded; a root that is not a LinearLayout fails this cast.
      return new LayoutFragmentMenuReportBinding((LinearLayout) rootView, emptyStateContainer, emptyStateLabel,
          fragmentContainerWidgets, navigationTitle, searchIcon, shimmerViewContainer, tabs,
          toolbar, tvDescription, viewpager);
    }
    // Maps the failed id to its resource name. The label missingId and this local variable share a
    // name but live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
