/*
 * Binds a tag layout whose root is a RelativeLayout holding an icon, a text and a second
 * RelativeLayout with the ID root. bind finds the three by ID, taking the icon ID from a separate
 * resource class, and throws, naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

public final class TagItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * This differs from rootView: it is found by the ID root inside the tree, whereas rootView is
   * the view passed to bind.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tag;

  private TagItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull RelativeLayout root, @NonNull TextView tag) {
    this.rootView = rootView;
    this.icon = icon;
    this.root = root;
    this.tag = tag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.evrinex.core.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The search runs through the descendants of the passed view, so a view with this ID must
      // exist below it; the passed view carrying the ID itself is not enough.
      id = R.id.root;
      RelativeLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      // The field tag is stored under the ID tag_item.
      id = R.id.tag_item;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; any other root type throws ClassCastException.
      return new TagItemBinding((RelativeLayout) rootView, icon, root, tag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
