/*
 * Binds a list row whose ConstraintLayout root holds two action icons, a title and a file icon.
 * bind looks up the children in a fixed order and throws a NullPointerException naming the first
 * id it cannot find. The container field is the root view itself rather than a separate child, so
 * container and getRoot return one object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

public final class FileItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView menuMoreIcon;

  @NonNull
  public final ImageView playIcon;

  /**
   * Same object as root: bind casts rootView for this field instead of searching for a child, so
   * it can never be reported as missing.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView fileIcon;

  private FileItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView menuMoreIcon,
      @NonNull ImageView playIcon, @NonNull ConstraintLayout container,
      @NonNull TextView titleText, @NonNull ImageView fileIcon) {
    this.root = root;
    this.menuMoreIcon = menuMoreIcon;
    this.playIcon = playIcon;
    this.container = container;
    this.titleText = titleText;
    this.fileIcon = fileIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FileItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_menu_more;
      ImageView menuMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuMoreIcon == null) {
        break missingId;
      }

      id = R.id.icon_play;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      // This step cannot break out of the block. Because it runs after the two icon lookups, a
      // missing icon is reported before a root that is not a ConstraintLayout, which throws
      // ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // This id is read from a different R class than the other three lookups. The view only has
      // to carry that id somewhere under rootView.
      id = com.evrinex.core.R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_icon_file;
      ImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileIcon == null) {
        break missingId;
      }

      return new FileItemBinding((ConstraintLayout) rootView, menuMoreIcon, playIcon, container,
          titleText, fileIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
