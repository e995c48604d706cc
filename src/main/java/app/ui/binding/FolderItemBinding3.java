package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melaleuca.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holder for a folder item with a background image and a title, both required.
 */
public final class FolderItemBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView folderBackground;

  @NonNull
  public final TextView title;

  private FolderItemBinding3(@NonNull ConstraintLayout rootView,
      @NonNull ImageView folderBackground, @NonNull TextView title) {
    this.rootView = rootView;
    this.folderBackground = folderBackground;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderItemBinding3 bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the first missing one is reported.
    int id;
    missingId: {
      id = R.id.folder_background;
      ImageView folderBackground = ViewBindings.findChildViewById(rootView, id);
      if (folderBackground == null) {
        break missingId;
      }

      // The title id comes from the com.evrinex.core R class, not the app's own, so it must
      // exist under that package's resources.
      id = com.evrinex.core.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new FolderItemBinding3((ConstraintLayout) rootView, folderBackground, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
