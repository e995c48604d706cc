/*
 * Binds an already inflated folder row whose ConstraintLayout root is exposed twice, as getRoot
 * and as itemLayout, together with six descendant views found by id. bind checks the ids in the
 * order written and throws a NullPointerException naming the first one that is missing. If all are
 * present, it returns a holder of final references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melaleuca.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FolderItemBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView folderBackground;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout holder;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private FolderItemBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ImageView folderBackground, @NonNull View divider, @NonNull LinearLayout holder,
      @NonNull ImageView moreIcon, @NonNull ConstraintLayout itemLayout,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.folderBackground = folderBackground;
    this.divider = divider;
    this.holder = holder;
    this.moreIcon = moreIcon;
    this.itemLayout = itemLayout;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderItemBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.folder_background;
      ImageView folderBackground = ViewBindings.findChildViewById(rootView, id);
      if (folderBackground == null) {
        break missingId;
      }

      // The field named divider is found through the folders_divider id, not through a plain
      // divider id.
      id = R.id.folders_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.holder;
      LinearLayout holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.icon_menu_more;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      // itemLayout is the root itself, taken by cast without a lookup. A root of another type
      // raises ClassCastException here, after the first four lookups have succeeded but before
      // subtitle and title are searched.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The title id is read from another module's R class, not from the app's R class that the
      // other lookups use.
      id = com.evrinex.core.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FolderItemBinding2((ConstraintLayout) rootView, folderBackground, divider, holder,
          moreIcon, itemLayout, subtitle, title);
    }
    // The failure text is "Missing required view with ID: " followed by the full resource name, so
    // both the package and the id entry appear in the crash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
