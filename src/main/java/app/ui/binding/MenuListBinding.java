/*
 * Binds an already inflated view tree to a holder. There is no inflate method, so callers inflate
 * the layout themselves and pass its root to bind. bind finds the AppBarLayout, logo ImageView,
 * RecyclerView and Toolbar below the root, reuses the root itself as contentLayout, and throws on
 * the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.melaleuca.android.R;

public final class MenuListBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final AppBarLayout appBarLayout;

  /**
   * Same object that getRoot returns, since bind fills both from rootView.
   */
  public final LinearLayoutCompat contentLayout;

  public final ImageView logo;

  public final RecyclerView menuList;

  public final Toolbar toolbar;

  /**
   * Parameter order differs from field declaration order; callers are limited to bind, which
   * passes arguments in this order.
   */
  private MenuListBinding(LinearLayoutCompat rootView,
      AppBarLayout appBarLayout, ImageView logo, RecyclerView menuList,
      LinearLayoutCompat contentLayout, Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.logo = logo;
    this.menuList = menuList;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static MenuListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.menu_list;
      RecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      // Not looked up by ID, so there is no missing-view check and id is left unchanged. A root
      // that is not a LinearLayoutCompat throws ClassCastException here, before the toolbar is
      // searched.
      LinearLayoutCompat contentLayout = (LinearLayoutCompat) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new MenuListBinding((LinearLayoutCompat) rootView, appBarLayout, logo, menuList,
          contentLayout, toolbar);
    }
    // getResourceName gives the package-qualified name, e.g. a missing menu_list produces a
    // message ending in id/menu_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
