/*
 * Binds one dashboard row under a ConstraintLayout root: an arrow, a main icon, three smaller
 * start, mid and end icons, a count label and a title label. bind casts the root and looks up the
 * seven children in order. It passes them to the private constructor, or throws
 * NullPointerException with the resource name of the first id not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DashboardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * layout and rootView hold the same ConstraintLayout object, so changes made through this field
   * act on the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ShapeableImageView dashboardIcon;

  @NonNull
  public final ShapeableImageView endIcon;

  @NonNull
  public final ShapeableImageView midIcon;

  @NonNull
  public final ShapeableImageView startIcon;

  @NonNull
  public final TranslatableCompatTextView countText;

  @NonNull
  public final TranslatableCompatTextView dashboardText;

  private DashboardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView arrowIcon,
      @NonNull ShapeableImageView dashboardIcon, @NonNull ShapeableImageView endIcon,
      @NonNull ShapeableImageView midIcon, @NonNull ShapeableImageView startIcon,
      @NonNull TranslatableCompatTextView countText,
      @NonNull TranslatableCompatTextView dashboardText) {
    this.rootView = rootView;
    this.layout = layout;
    this.arrowIcon = arrowIcon;
    this.dashboardIcon = dashboardIcon;
    this.endIcon = endIcon;
    this.midIcon = midIcon;
    this.startIcon = startIcon;
    this.countText = countText;
    this.dashboardText = dashboardText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the first missing one is reported.
    int id;
    missingId: {
      // The root itself is the layout, so it is cast rather than looked up; a root that isn't a
      // ConstraintLayout throws ClassCastException here, before any child lookup.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // These resource ids (ivArrow, ivStart, tvCount and so on) differ from the field names, so a
      // layout edit must keep the ids written here, not the field names, in step.
      id = R.id.ivArrow;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.ivDashboardIcon;
      ShapeableImageView dashboardIcon = ViewBindings.findChildViewById(rootView, id);
      if (dashboardIcon == null) {
        break missingId;
      }

      id = R.id.ivEnd;
      ShapeableImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.ivMid;
      ShapeableImageView midIcon = ViewBindings.findChildViewById(rootView, id);
      if (midIcon == null) {
        break missingId;
      }

      id = R.id.ivStart;
      ShapeableImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TranslatableCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tvDashboard;
      TranslatableCompatTextView dashboardText = ViewBindings.findChildViewById(rootView, id);
      if (dashboardText == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument; the first cast already
      // succeeded, so the first two constructor arguments are the same object.
      return new DashboardItemBinding((ConstraintLayout) rootView, layout, arrowIcon, dashboardIcon,
          endIcon, midIcon, startIcon, countText, dashboardText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
