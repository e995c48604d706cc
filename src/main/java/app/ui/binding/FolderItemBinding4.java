/*
 * Binds a LinearLayout folder row made of a background image and a title text. bind finds both
 * children in that order and throws a NullPointerException naming the first absent id instead of
 * returning a partial binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

public final class FolderItemBinding4 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView folderBackground;

  @NonNull
  public final TextView title;

  private FolderItemBinding4(@NonNull LinearLayout rootView,
      @NonNull ImageView folderBackground, @NonNull TextView title) {
    this.rootView = rootView;
    this.folderBackground = folderBackground;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderItemBinding4 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.folder_background;
      ImageView folderBackground = ViewBindings.findChildViewById(rootView, id);
      if (folderBackground == null) {
        break missingId;
      }

      // This id comes from a different R class than the imported one, so the title view in the
      // layout must carry that class's id.
      id = com.evrinex.core.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout root is of
      // another type.
      return new FolderItemBinding4((LinearLayout) rootView, folderBackground, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
