/*
 * Gives typed access to a row view that has an arrow, an attribute icon, a fallback icon, a name
 * and a count. It has only bind and no inflate, so the caller must inflate the row elsewhere and
 * then pass its root in. bind finds all five children by id and throws a NullPointerException
 * naming the first one that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.melaleuca.android.R;

public final class ItemAttributeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView attrIcon;

  /**
   * This is a separate view from attrIcon, and both must exist in the row even if only one is
   * shown at a time.
   */
  @NonNull
  public final ShapeableImageView defaultIcon;

  @NonNull
  public final TextView attrName;

  @NonNull
  public final TextView count;

  private ItemAttributeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView attrIcon, @NonNull ShapeableImageView defaultIcon,
      @NonNull TextView attrName, @NonNull TextView count) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.attrIcon = attrIcon;
    this.defaultIcon = defaultIcon;
    this.attrName = attrName;
    this.count = count;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttributeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named below.
    int id;
    // The lookup order decides which id is reported when several are missing: ivArrow is checked
    // first and tvCount last.
    missingId: {
      id = R.id.ivArrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.ivAttr;
      ImageView attrIcon = ViewBindings.findChildViewById(rootView, id);
      if (attrIcon == null) {
        break missingId;
      }

      id = R.id.ivDefaultIcon;
      // The generic lookup means a view under this id that is not a ShapeableImageView fails with
      // ClassCastException instead of the missing-view message.
      ShapeableImageView defaultIcon = ViewBindings.findChildViewById(rootView, id);
      if (defaultIcon == null) {
        break missingId;
      }

      id = R.id.tvAttrName;
      TextView attrName = ViewBindings.findChildViewById(rootView, id);
      if (attrName == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, or this cast throws.
      return new ItemAttributeBinding((ConstraintLayout) rootView, arrow, attrIcon, defaultIcon,
          attrName, count);
    }
    // This is reached only by a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
