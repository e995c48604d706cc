/*
 * Inflates or binds a folder row with an icon, a title and a description. inflate builds the
 * item_dl_folder layout and passes it to bind, which resolves the three children by ID and throws,
 * naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

public final class FolderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView folderIcon;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  private FolderItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView folderIcon,
      @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.folderIcon = folderIcon;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because it goes straight to addView.
   */
  @NonNull
  public static FolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params, but returns the
    // new root instead of parent, which bind needs. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.item_dl_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A binding from inflate goes through the same checks as one made from an existing view.
    return bind(root);
  }

  @NonNull
  public static FolderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run icon, then description, then title; the first one missing is the one reported.
      id = R.id.ivFolder;
      ImageView folderIcon = ViewBindings.findChildViewById(rootView, id);
      if (folderIcon == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FolderItemBinding((ConstraintLayout) rootView, folderIcon, description, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
