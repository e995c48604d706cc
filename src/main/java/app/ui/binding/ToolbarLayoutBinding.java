/*
 * Binds a toolbar view tree whose root is a Toolbar, exposing its two text labels, search icon,
 * menu container and logo image. Only bind is offered here, so callers pass a view that has
 * already been inflated. bind checks five child IDs in order and throws a NullPointerException
 * naming the first missing one; the toolbar field itself is taken from the root rather than looked
 * up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class ToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final TranslatableCompatTextView allTasksLabel;

  @NonNull
  public final TranslatableCompatTextView navigationTitle;

  @NonNull
  public final ImageView searchIcon;

  /**
   * Refers to the same Toolbar object that getRoot returns.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarMenuContainer;

  @NonNull
  public final ImageView brandLogo;

  private ToolbarLayoutBinding(@NonNull Toolbar rootView,
      @NonNull TranslatableCompatTextView allTasksLabel,
      @NonNull TranslatableCompatTextView navigationTitle, @NonNull ImageView searchIcon,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout toolbarMenuContainer,
      @NonNull ImageView brandLogo) {
    this.rootView = rootView;
    this.allTasksLabel = allTasksLabel;
    this.navigationTitle = navigationTitle;
    this.searchIcon = searchIcon;
    this.toolbar = toolbar;
    this.toolbarMenuContainer = toolbarMenuContainer;
    this.brandLogo = brandLogo;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.all_tasks_label;
      TranslatableCompatTextView allTasksLabel = ViewBindings.findChildViewById(rootView, id);
      if (allTasksLabel == null) {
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

      // The root itself is the toolbar, so it is cast rather than searched for; findChildViewById
      // looks below the root. This step sets no id, because it can fail only with a
      // ClassCastException, never as a missing view.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.toolbar_menu_container;
      RelativeLayout toolbarMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMenuContainer == null) {
        break missingId;
      }

      // The field's name does not follow this resource ID, so searching for the field name will
      // not lead to the ID in layouts.
      id = R.id.yanbal_logo;
      ImageView brandLogo = ViewBindings.findChildViewById(rootView, id);
      if (brandLogo == null) {
        break missingId;
      }

      // rootView is passed twice in effect, once as the root and once as toolbar, so both fields
      // hold the same object.
      return new ToolbarLayoutBinding((Toolbar) rootView, allTasksLabel, navigationTitle,
          searchIcon, toolbar, toolbarMenuContainer, brandLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
