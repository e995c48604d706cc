/*
 * Binds the notification settings screen layout: an app bar with a toolbar and back arrow, a
 * nested scroll area, an options list and a shimmer container. The one-argument inflate forwards
 * to the three-argument form with no parent, which inflates the layout detached and passes the
 * root to bind. bind resolves nine children in a fixed order and throws on the first one that is
 * missing. The holder exposes each child as a final field, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class NotificationSettingsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppBarLayout appBar;

  public final ImageView arrowBack;

  public final TranslatableCompatTextView navigationTitle;

  public final NestedScrollView nestedScroll;

  /**
   * Declared as a plain View, so any widget class under setting_title satisfies bind, and callers
   * must cast to use anything narrower.
   */
  public final View settingTitle;

  public final RecyclerView settingsOptionsList;

  public final ShimmerFrameLayout shimmerContainer;

  public final Toolbar toolbar;

  public final RelativeLayout toolbarContent;

  private NotificationSettingsBinding(ConstraintLayout rootView,
      AppBarLayout appBar, ImageView arrowBack,
      TranslatableCompatTextView navigationTitle,
      NestedScrollView nestedScroll, View settingTitle,
      RecyclerView settingsOptionsList, ShimmerFrameLayout shimmerContainer,
      Toolbar toolbar, RelativeLayout toolbarContent) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.arrowBack = arrowBack;
    this.navigationTitle = navigationTitle;
    this.nestedScroll = nestedScroll;
    this.settingTitle = settingTitle;
    this.settingsOptionsList = settingsOptionsList;
    this.shimmerContainer = shimmerContainer;
    this.toolbar = toolbar;
    this.toolbarContent = toolbarContent;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static NotificationSettingsBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so the root's
    // layout_ attributes from the XML are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static NotificationSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_activity_notification_settings, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static NotificationSettingsBinding bind(View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      // The order of lookups decides which id is reported. If both toolbar and arrow_back are
      // absent, arrow_back is checked earlier and is the one named.
      id = R.id.app_bar_layout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.arrow_back;
      ImageView arrowBack = ViewBindings.findChildViewById(rootView, id);
      if (arrowBack == null) {
        break missingId;
      }

      id = R.id.navigation_title;
      TranslatableCompatTextView navigationTitle = ViewBindings.findChildViewById(rootView, id);
      if (navigationTitle == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.setting_title;
      View settingTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingTitle == null) {
        break missingId;
      }

      id = R.id.settings_options_list;
      RecyclerView settingsOptionsList = ViewBindings.findChildViewById(rootView, id);
      if (settingsOptionsList == null) {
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

      id = R.id.toolbar_content;
      RelativeLayout toolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContent == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed, so a missing child is reported
      // before a root that is not a ConstraintLayout raises ClassCastException.
      return new NotificationSettingsBinding((ConstraintLayout) rootView, appBar, arrowBack,
          navigationTitle, nestedScroll, settingTitle, settingsOptionsList, shimmerContainer,
          toolbar, toolbarContent);
    }
    // Reached only through a break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
