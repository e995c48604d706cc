/*
 * Binds an already inflated drawer row, exposing its divider, text and menu image, and exposing
 * the row's RelativeLayout both as container and as the root. bind looks up three descendants by
 * id and fails on the first missing one with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DrawerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TranslatableCompatTextView drawerText;

  @NonNull
  public final ImageView menuImage;

  private DrawerItemBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull RelativeLayout container, @NonNull TranslatableCompatTextView drawerText,
      @NonNull ImageView menuImage) {
    this.rootView = rootView;
    this.divider = divider;
    this.container = container;
    this.drawerText = drawerText;
    this.menuImage = menuImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      // The divider is typed as a plain View, so any view class that carries this id satisfies the
      // binding.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a RelativeLayout raises
      // ClassCastException only after the divider was found; a missing divider is reported first.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.drawer_text;
      TranslatableCompatTextView drawerText = ViewBindings.findChildViewById(rootView, id);
      if (drawerText == null) {
        break missingId;
      }

      id = R.id.menu_image;
      ImageView menuImage = ViewBindings.findChildViewById(rootView, id);
      if (menuImage == null) {
        break missingId;
      }

      return new DrawerItemBinding((RelativeLayout) rootView, divider, container, drawerText,
          menuImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
