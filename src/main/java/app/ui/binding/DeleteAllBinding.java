/*
 * Binds a row view tree with a RelativeLayout root, a delete image and a title text, and exposes
 * the root a second time as container. bind resolves the two child ids in order and fails on the
 * first absent one.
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

public final class DeleteAllBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteAll;

  /**
   * Holds the root view itself; bind fills it with a cast, not a lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView title;

  private DeleteAllBinding(@NonNull RelativeLayout rootView, @NonNull ImageView deleteAll,
      @NonNull RelativeLayout container, @NonNull TextView title) {
    this.rootView = rootView;
    this.deleteAll = deleteAll;
    this.container = container;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteAllBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.delete_all;
      ImageView deleteAll = ViewBindings.findChildViewById(rootView, id);
      if (deleteAll == null) {
        break missingId;
      }

      // The cast comes after the delete_all lookup, so a missing delete_all is reported first. A
      // root that is not a RelativeLayout throws ClassCastException here, before title is looked
      // up.
      RelativeLayout container = (RelativeLayout) rootView;

      // The title id comes from the com.evrinex.core R class, not the app one, so the layout
      // must use that id.
      id = com.evrinex.core.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DeleteAllBinding((RelativeLayout) rootView, deleteAll, container, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
