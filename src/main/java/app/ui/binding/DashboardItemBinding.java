package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

import l1.a_2;
import l1.b_2;

/**
 * Holder for a dashboard row. The public field layout is the root view itself, not a separate
 * child.
 */
public final class DashboardItemBinding implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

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
  public ConstraintLayout a() {
    return rootView;
  }

  @NonNull
  public static DashboardItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the first missing one is reported.
    int id;
    missingId: {
      // layout is taken from the root by cast, not by lookup, so it can never be the missing view.
      // A non-ConstraintLayout root fails here with ClassCastException before any id is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // Field names drop the iv/tv prefixes of their ids, so ivArrow backs arrowIcon and so on.
      id = R.id.ivArrow;
      ImageView arrowIcon = b_2.a(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.ivDashboardIcon;
      ShapeableImageView dashboardIcon = b_2.a(rootView, id);
      if (dashboardIcon == null) {
        break missingId;
      }

      id = R.id.ivEnd;
      ShapeableImageView endIcon = b_2.a(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.ivMid;
      ShapeableImageView midIcon = b_2.a(rootView, id);
      if (midIcon == null) {
        break missingId;
      }

      id = R.id.ivStart;
      ShapeableImageView startIcon = b_2.a(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TranslatableCompatTextView countText = b_2.a(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tvDashboard;
      TranslatableCompatTextView dashboardText = b_2.a(rootView, id);
      if (dashboardText == null) {
        break missingId;
      }

      // rootView and layout refer to the same object.
      return new DashboardItemBinding((ConstraintLayout) rootView, layout, arrowIcon, dashboardIcon,
          endIcon, midIcon, startIcon, countText, dashboardText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
