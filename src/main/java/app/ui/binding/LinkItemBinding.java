/*
 * Binds a link row under a LinearLayout root: an ImageView and a TextView found by id, with the
 * root also exposed as container. bind either returns the full set or throws naming the missing
 * id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melaleuca.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinkItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView linkIcon;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout container;

  private LinkItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView linkIcon,
      @NonNull TextView name, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.linkIcon = linkIcon;
    this.name = name;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the exception below.
    int id;
    missingId: {
      id = R.id.link_icon;
      ImageView linkIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (linkIcon == null) {
        break missingId;
      }

      // The generic id name is resolved only among this root's descendants. If several descendants
      // carry it, the first found in traversal order is bound.
      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Placed after both lookups, so the root's class is checked only once both children are
      // found. A root that is not a LinearLayout then fails with ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      return new LinkItemBinding((LinearLayout) rootView, linkIcon, name, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
