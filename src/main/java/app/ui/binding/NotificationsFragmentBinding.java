/*
 * Binds the notifications screen layout, whose root is a ConstraintLayout, to typed fields for its
 * parts. These are the toolbar and app bar, navigation title, search, settings and filter icons,
 * mark-all-as-read control, empty-content views, clear-filters control, shimmer container and
 * notifications list. The inflate overloads create the tree unattached, optionally add it to a
 * parent, and hand it to bind. bind resolves sixteen children by id in a fixed order, and an
 * instance exists only if all are found. Otherwise a NullPointerException names the first missing
 * id. Fields are public and final, so callers read views directly from the instance once binding
 * succeeds.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.StickyRecyclerView;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class NotificationsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout markAllAsReadButton;

  @NonNull
  public final TranslatableCompatTextView clearFiltersButton;

  @NonNull
  public final ImageView emptyContentImage;

  @NonNull
  public final RelativeLayout emptyContentRoot;

  @NonNull
  public final TranslatableCompatTextView emptyContentTitle;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final ImageView filterIconBackground;

  @NonNull
  public final RelativeLayout filterIconContainer;

  @NonNull
  public final TranslatableCompatTextView markAllAsReadLabel;

  @NonNull
  public final TranslatableCompatTextView navigationTitle;

  @NonNull
  public final StickyRecyclerView notificationsList;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView settingsIcon;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final Toolbar toolbar;

  private NotificationsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout markAllAsReadButton,
      @NonNull TranslatableCompatTextView clearFiltersButton,
      @NonNull ImageView emptyContentImage, @NonNull RelativeLayout emptyContentRoot,
      @NonNull TranslatableCompatTextView emptyContentTitle, @NonNull ImageView filterIcon,
      @NonNull ImageView filterIconBackground, @NonNull RelativeLayout filterIconContainer,
      @NonNull TranslatableCompatTextView markAllAsReadLabel,
      @NonNull TranslatableCompatTextView navigationTitle,
      @NonNull StickyRecyclerView notificationsList, @NonNull ImageView searchIcon,
      @NonNull ImageView settingsIcon, @NonNull ShimmerFrameLayout shimmerContainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.markAllAsReadButton = markAllAsReadButton;
    this.clearFiltersButton = clearFiltersButton;
    this.emptyContentImage = emptyContentImage;
    this.emptyContentRoot = emptyContentRoot;
    this.emptyContentTitle = emptyContentTitle;
    this.filterIcon = filterIcon;
    this.filterIconBackground = filterIconBackground;
    this.filterIconContainer = filterIconContainer;
    this.markAllAsReadLabel = markAllAsReadLabel;
    this.navigationTitle = navigationTitle;
    this.notificationsList = notificationsList;
    this.searchIcon = searchIcon;
    this.settingsIcon = settingsIcon;
    this.shimmerContainer = shimmerContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree without a parent and leaves it unattached; the caller adds getRoot() to its
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that match
    // parent's type without adding the view. The addView below adds it only when requested, and
    // that step requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_fragment_ncenter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the error path can report it.
    int id;
    // Lookups follow the field order. If, say, both filter_icon and toolbar are absent, the break
    // happens at filter_icon and only that name appears in the message.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.button_mark_all_as_read;
      // The assignment checks the found view's type. A view at button_mark_all_as_read that is not
      // a LinearLayout fails with a ClassCastException rather than the missing-view error, and the
      // same holds for every typed lookup here.
      LinearLayout markAllAsReadButton = ViewBindings.findChildViewById(rootView, id);
      if (markAllAsReadButton == null) {
        break missingId;
      }

      id = R.id.clear_filters_button;
      TranslatableCompatTextView clearFiltersButton = ViewBindings.findChildViewById(rootView, id);
      if (clearFiltersButton == null) {
        break missingId;
      }

      id = R.id.empty_content_image;
      ImageView emptyContentImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentImage == null) {
        break missingId;
      }

      id = R.id.empty_content_root;
      RelativeLayout emptyContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentRoot == null) {
        break missingId;
      }

      id = R.id.empty_content_title;
      TranslatableCompatTextView emptyContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentTitle == null) {
        break missingId;
      }

      id = R.id.filter_icon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.filter_icon_background;
      ImageView filterIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (filterIconBackground == null) {
        break missingId;
      }

      id = R.id.filter_icon_container;
      RelativeLayout filterIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterIconContainer == null) {
        break missingId;
      }

      id = R.id.label_mark_all_as_read;
      TranslatableCompatTextView markAllAsReadLabel = ViewBindings.findChildViewById(rootView, id);
      if (markAllAsReadLabel == null) {
        break missingId;
      }

      id = R.id.navigation_title;
      TranslatableCompatTextView navigationTitle = ViewBindings.findChildViewById(rootView, id);
      if (navigationTitle == null) {
        break missingId;
      }

      id = R.id.notifications_list;
      StickyRecyclerView notificationsList = ViewBindings.findChildViewById(rootView, id);
      if (notificationsList == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.settings_icon;
      ImageView settingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      // The id here is shimmer_view_container, which does not follow the field's name. Renaming
      // either the id or the field means keeping this lookup in step with the layout.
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

      // The root is cast only after all sixteen lookups pass. A root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view error.
      return new NotificationsFragmentBinding((ConstraintLayout) rootView, appBarLayout,
          markAllAsReadButton, clearFiltersButton, emptyContentImage, emptyContentRoot,
          emptyContentTitle, filterIcon, filterIconBackground, filterIconContainer,
          markAllAsReadLabel, navigationTitle, notificationsList, searchIcon, settingsIcon,
          shimmerContainer, toolbar);
    }
    // getResourceName turns the numeric id into its resource name, so the message identifies which
    // view was missing rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
