/*
 * Wraps an inflated badge screen layout and exposes its views as typed, non-null fields, so
 * callers need no lookups of their own. Callers either inflate the layout through one of the two
 * inflate methods or pass an already inflated root to bind. Both paths end in bind, which looks up
 * every required id in a fixed order, wraps the four filter headers and two filter items in their
 * own binding classes, and throws on the first id it cannot find. An instance holds only
 * references set once in the private constructor, so it stays tied to the view tree it was built
 * from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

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

/**
 * Instances come only from bind, since the constructor is private, and each one holds views from a
 * single inflated tree.
 */
public final class BadgeActivityBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView badgesList;

  /**
   * Headers are held as nested bindings rather than raw views, so callers reach their inner views
   * through this field; the same holds for programFilter, statusesFilter and tagsFilter.
   */
  @NonNull
  public final FilterHeaderBinding2 categoriesFilter;

  /**
   * Both clear entries use the same item binding type, each bound to its own included view.
   */
  @NonNull
  public final FilterItemBinding clearAllFilters;

  @NonNull
  public final FilterItemBinding clearFilterContainer;

  @NonNull
  public final ConstraintLayout emptyStateContainer;

  @NonNull
  public final HorizontalScrollView filtersContainer;

  @NonNull
  public final TranslatableCompatTextView noBadgesLabel;

  @NonNull
  public final TranslatableCompatTextView noResultsLabel;

  @NonNull
  public final FilterHeaderBinding2 programFilter;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final FilterHeaderBinding2 statusesFilter;

  @NonNull
  public final FilterHeaderBinding2 tagsFilter;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TranslatableCompatTextView subtitle;

  @NonNull
  public final TranslatableCompatTextView title;

  private BadgeActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView badgesList,
      @NonNull FilterHeaderBinding2 categoriesFilter, @NonNull FilterItemBinding clearAllFilters,
      @NonNull FilterItemBinding clearFilterContainer,
      @NonNull ConstraintLayout emptyStateContainer,
      @NonNull HorizontalScrollView filtersContainer,
      @NonNull TranslatableCompatTextView noBadgesLabel,
      @NonNull TranslatableCompatTextView noResultsLabel, @NonNull FilterHeaderBinding2 programFilter,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull FilterHeaderBinding2 statusesFilter,
      @NonNull FilterHeaderBinding2 tagsFilter, @NonNull Toolbar toolbar,
      @NonNull TranslatableCompatTextView subtitle, @NonNull TranslatableCompatTextView title) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.badgesList = badgesList;
    this.categoriesFilter = categoriesFilter;
    this.clearAllFilters = clearAllFilters;
    this.clearFilterContainer = clearFilterContainer;
    this.emptyStateContainer = emptyStateContainer;
    this.filtersContainer = filtersContainer;
    this.noBadgesLabel = noBadgesLabel;
    this.noResultsLabel = noResultsLabel;
    this.programFilter = programFilter;
    this.shimmerViewContainer = shimmerViewContainer;
    this.statusesFilter = statusesFilter;
    this.tagsFilter = tagsFilter;
    this.toolbar = toolbar;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with a null parent the root gets no parent layout params, and the
    // caller must add it to a layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent, which
    // bind needs; parent is still passed so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.layout_activity_badge, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, as addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break out of this labeled block leaves id holding the
    // first id that was not found; success returns from inside the block and never reaches the
    // code after it.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.badges_list;
      RecyclerView badgesList = ViewBindings.findChildViewById(rootView, id);
      if (badgesList == null) {
        break missingId;
      }

      id = R.id.categories_filter;
      View categoriesFilter = ViewBindings.findChildViewById(rootView, id);
      if (categoriesFilter == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, so nested binds run in the same order as the
      // lookups.
      FilterHeaderBinding2 binding_categoriesFilter = FilterHeaderBinding2.bind(categoriesFilter);

      id = R.id.clear_all_filters;
      View clearAllFilters = ViewBindings.findChildViewById(rootView, id);
      if (clearAllFilters == null) {
        break missingId;
      }
      FilterItemBinding binding_clearAllFilters = FilterItemBinding.bind(clearAllFilters);

      id = R.id.clear_filter_container;
      View clearFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (clearFilterContainer == null) {
        break missingId;
      }
      FilterItemBinding binding_clearFilterContainer = FilterItemBinding.bind(clearFilterContainer);

      id = R.id.empty_state_container;
      ConstraintLayout emptyStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateContainer == null) {
        break missingId;
      }

      id = R.id.filters_container;
      HorizontalScrollView filtersContainer = ViewBindings.findChildViewById(rootView, id);
      if (filtersContainer == null) {
        break missingId;
      }

      id = R.id.no_badges_label;
      TranslatableCompatTextView noBadgesLabel = ViewBindings.findChildViewById(rootView, id);
      if (noBadgesLabel == null) {
        break missingId;
      }

      id = R.id.no_results_label;
      TranslatableCompatTextView noResultsLabel = ViewBindings.findChildViewById(rootView, id);
      if (noResultsLabel == null) {
        break missingId;
      }

      id = R.id.program_filter;
      View programFilter = ViewBindings.findChildViewById(rootView, id);
      if (programFilter == null) {
        break missingId;
      }
      FilterHeaderBinding2 binding_programFilter = FilterHeaderBinding2.bind(programFilter);

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.statuses_filter;
      View statusesFilter = ViewBindings.findChildViewById(rootView, id);
      if (statusesFilter == null) {
        break missingId;
      }
      FilterHeaderBinding2 binding_statusesFilter = FilterHeaderBinding2.bind(statusesFilter);

      id = R.id.tags_filter;
      View tagsFilter = ViewBindings.findChildViewById(rootView, id);
      if (tagsFilter == null) {
        break missingId;
      }
      FilterHeaderBinding2 binding_tagsFilter = FilterHeaderBinding2.bind(tagsFilter);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The field is named subtitle but the layout must contain the id tvSubtitle; the same split
      // applies to title and tvTitle.
      id = R.id.tvSubtitle;
      TranslatableCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TranslatableCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new BadgeActivityBinding((ConstraintLayout) rootView, appBarLayout, badgesList,
          binding_categoriesFilter, binding_clearAllFilters, binding_clearFilterContainer,
          emptyStateContainer, filtersContainer, noBadgesLabel, noResultsLabel, binding_programFilter,
          shimmerViewContainer, binding_statusesFilter, binding_tagsFilter, toolbar, subtitle,
          title);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing toolbar
    // yields a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
