/*
 * Gives typed access to a file list row: a divider, a LinearLayout holder, menu-more and play
 * icons, a file icon, and title and subtitle texts. bind looks up seven children in a fixed order
 * and also exposes the root ConstraintLayout twice, as itemFile and through getRoot. A missing
 * child ends the lookups at once with a NullPointerException naming that child's ID; otherwise the
 * private constructor receives every reference.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

public final class FileItemBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View foldersDivider;

  @NonNull
  public final LinearLayout holder;

  @NonNull
  public final ImageView iconMenuMore;

  @NonNull
  public final ImageView iconPlay;

  /**
   * This is the same object as rootView, because bind assigns the root itself here rather than a
   * looked-up child.
   */
  @NonNull
  public final ConstraintLayout itemFile;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView viewIconFile;

  /**
   * Three ImageView and two TextView parameters share types, so the argument order in bind must
   * match this list; a swap would still compile and mislabel views.
   */
  private FileItemBinding2(@NonNull ConstraintLayout rootView, @NonNull View foldersDivider,
      @NonNull LinearLayout holder, @NonNull ImageView iconMenuMore, @NonNull ImageView iconPlay,
      @NonNull ConstraintLayout itemFile, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull ImageView viewIconFile) {
    this.rootView = rootView;
    this.foldersDivider = foldersDivider;
    this.holder = holder;
    this.iconMenuMore = iconMenuMore;
    this.iconPlay = iconPlay;
    this.itemFile = itemFile;
    this.subtitle = subtitle;
    this.title = title;
    this.viewIconFile = viewIconFile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileItemBinding2 bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress so the throw after the block can name it.
    int id;
    missingId: {
      id = R.id.folders_divider;
      View foldersDivider = ViewBindings.findChildViewById(rootView, id);
      if (foldersDivider == null) {
        break missingId;
      }

      id = R.id.holder;
      LinearLayout holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.icon_menu_more;
      ImageView iconMenuMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMenuMore == null) {
        break missingId;
      }

      id = R.id.icon_play;
      ImageView iconPlay = ViewBindings.findChildViewById(rootView, id);
      if (iconPlay == null) {
        break missingId;
      }

      // No lookup, so no null check; a root that is not a ConstraintLayout throws
      // ClassCastException here, after four children were already found.
      ConstraintLayout itemFile = (ConstraintLayout) rootView;

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Unlike the other lookups in this method, title's ID comes from a separate resource class.
      id = com.evrinex.core.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_icon_file;
      ImageView viewIconFile = ViewBindings.findChildViewById(rootView, id);
      if (viewIconFile == null) {
        break missingId;
      }

      return new FileItemBinding2((ConstraintLayout) rootView, foldersDivider, holder, iconMenuMore,
          iconPlay, itemFile, subtitle, title, viewIconFile);
    }
    // Example: if only view_icon_file is missing, six lookups succeed, id ends as
    // R.id.view_icon_file, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
