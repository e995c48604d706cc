/*
 * Wraps an already inflated drop-down popup view with typed references to two ImageViews, a
 * RecyclerView and a title text view. Callers must supply the root view to bind themselves. bind
 * checks four ids in order and throws, naming the first one it cannot find, before any binding
 * object exists.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class DropDownPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final RecyclerView dropDownRV;

  @NonNull
  public final TranslatableCompatTextView title;

  /**
   * Private; bind calls it only once all four views have been found.
   */
  private DropDownPopupBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView btnClose, @NonNull final ImageView btnDone,
      @NonNull final RecyclerView dropDownRV, @NonNull final TranslatableCompatTextView title) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDone = btnDone;
    this.dropDownRV = dropDownRV;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropDownPopupBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      final ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if(btnClose == null) {
        break missingId;
      }
      id = R.id.btn_done;
      final ImageView btnDone = ViewBindings.findChildViewById(rootView, id);
      if(btnDone == null) {
        break missingId;
      }
      id = R.id.dropDownRV;
      final RecyclerView dropDownRV = ViewBindings.findChildViewById(rootView, id);
      if(dropDownRV == null) {
        break missingId;
      }
      // Unlike the other three lookups, this id comes from a different package's R class, so the
      // layout must use that exact id resource for the lookup to match.
      id = com.evrinex.core.R.id.title;
      final TranslatableCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if(title == null) {
        break missingId;
      }
      // The cast requires the bound root to be a ConstraintLayout, otherwise ClassCastException is
      // thrown.
      return new DropDownPopupBinding((ConstraintLayout) rootView, btnClose, btnDone, dropDownRV,
          title);
    }
    // getResourceName maps the failing id to "package:id/name". For example, a layout lacking
    // btn_done gives a message ending in ":id/btn_done".
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
