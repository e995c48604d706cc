/*
 * Binds a folder menu row: a background image, a more icon inside a CardView, and a title, with
 * the ConstraintLayout root also exposed as contentLayout. bind searches the three app ids first
 * and the title last, then builds the holder. Any absent child stops it with a
 * NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

public final class FolderMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView folderBackground;

  @NonNull
  public final ImageView iconMenuMore;

  /**
   * iconMenuMore (R.id.icon_menu_more) and iconMenuCard (R.id.icon_menu_more_root) are separate
   * views; the card is the one under the _root id.
   */
  @NonNull
  public final CardView iconMenuCard;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView title;

  private FolderMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView folderBackground, @NonNull ImageView iconMenuMore,
      @NonNull CardView iconMenuCard, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.folderBackground = folderBackground;
    this.iconMenuMore = iconMenuMore;
    this.iconMenuCard = iconMenuCard;
    this.contentLayout = contentLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderMenuItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.folder_background;
      ImageView folderBackground = ViewBindings.findChildViewById(rootView, id);
      if (folderBackground == null) {
        break missingId;
      }

      id = R.id.icon_menu_more;
      ImageView iconMenuMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMenuMore == null) {
        break missingId;
      }

      id = R.id.icon_menu_more_root;
      CardView iconMenuCard = ViewBindings.findChildViewById(rootView, id);
      if (iconMenuCard == null) {
        break missingId;
      }

      // No lookup happens here: the root itself becomes contentLayout, because the child search
      // never matches the root. id still holds R.id.icon_menu_more_root, but no break can follow
      // this step.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // title's id comes from the com.evrinex.core R class, not the app's, so the resource name
      // reported on failure is taken from that package.
      id = com.evrinex.core.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as contentLayout, so both fields refer to the
      // same view.
      return new FolderMenuItemBinding((ConstraintLayout) rootView, folderBackground, iconMenuMore,
          iconMenuCard, contentLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
