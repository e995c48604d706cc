/*
 * Binds an already inflated group row, keeping its ConstraintLayout root and four descendants
 * found by id. Every child is typed only as View, so callers must cast before using text or image
 * methods. bind fails with a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melaleuca.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GroupItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final View groupName;

  @NonNull
  public final View icon;

  @NonNull
  public final View title;

  private GroupItemBinding(@NonNull ConstraintLayout rootView, @NonNull View background,
      @NonNull View groupName, @NonNull View icon, @NonNull View title) {
    this.rootView = rootView;
    this.background = background;
    this.groupName = groupName;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.group_name;
      View groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      // The icon and title ids come from another module's R class, while background and group_name
      // use the app's R class.
      id = com.evrinex.core.R.id.icon;
      View icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.evrinex.core.R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout happens last, so a root of another type fails
      // only once all four children have been located.
      return new GroupItemBinding((ConstraintLayout) rootView, background, groupName, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
