/*
 * Wraps an already inflated summary view with a ConstraintLayout root, exposing an order icon, two
 * plain TextViews and three views of the custom translatable text type. Only bind is offered, so
 * the caller inflates the layout and supplies its root. bind resolves each child once into a final
 * field through the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class OrdersSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivOrderIcon;

  /**
   * Declared as plain TextView, so any TextView subclass placed under R.id.tvOrdersCount,
   * including the translatable type, passes bind.
   */
  @NonNull
  public final TextView tvOrdersCount;

  @NonNull
  public final TranslatableCompatTextView tvOrdersPeriod;

  @NonNull
  public final TranslatableCompatTextView tvOrdersTitle;

  @NonNull
  public final TranslatableCompatTextView tvSeeAll;

  @NonNull
  public final TextView tvTitle;

  /**
   * Three parameters share the translatable type and two are TextView, so bind must keep argument
   * order aligned with the fields. A swap of same-typed arguments would compile and mislabel
   * views.
   */
  private OrdersSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivOrderIcon,
      @NonNull TextView tvOrdersCount, @NonNull TranslatableCompatTextView tvOrdersPeriod,
      @NonNull TranslatableCompatTextView tvOrdersTitle,
      @NonNull TranslatableCompatTextView tvSeeAll, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivOrderIcon = ivOrderIcon;
    this.tvOrdersCount = tvOrdersCount;
    this.tvOrdersPeriod = tvOrdersPeriod;
    this.tvOrdersTitle = tvOrdersTitle;
    this.tvSeeAll = tvSeeAll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrdersSummaryBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block and report its resource name.
    int id;
    missingId: {
      id = R.id.ivOrderIcon;
      ImageView ivOrderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderIcon == null) {
        break missingId;
      }

      id = R.id.tvOrdersCount;
      TextView tvOrdersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrdersCount == null) {
        break missingId;
      }

      id = R.id.tvOrdersPeriod;
      TranslatableCompatTextView tvOrdersPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvOrdersPeriod == null) {
        break missingId;
      }

      id = R.id.tvOrdersTitle;
      TranslatableCompatTextView tvOrdersTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrdersTitle == null) {
        break missingId;
      }

      id = R.id.tvSeeAll;
      TranslatableCompatTextView tvSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAll == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new OrdersSummaryBinding((ConstraintLayout) rootView, ivOrderIcon, tvOrdersCount,
          tvOrdersPeriod, tvOrdersTitle, tvSeeAll, tvTitle);
    }
    // The reported name comes from the last value of id, which is always the ID of the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
