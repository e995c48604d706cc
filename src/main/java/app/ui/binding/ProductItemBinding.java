/*
 * Holds a product row's views: a Barrier, default and actual icons, name and price texts, and info
 * and SKU texts of a translatable TextView subtype. bind fetches the seven children in ID order,
 * stops at the first missing one and throws a NullPointerException carrying its resource name.
 * Otherwise it builds the binding around the root ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class ProductItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the ID barrierIconEnd, so the layout is searched by that ID rather than by the
   * field name.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView defaultIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TranslatableCompatTextView info;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final TranslatableCompatTextView sku;

  /**
   * Two ImageView, two TextView and two TranslatableCompatTextView parameters sit side by side, so
   * the order here must track the call in bind; a swap would still compile.
   */
  private ProductItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ImageView defaultIcon, @NonNull ImageView icon,
      @NonNull TranslatableCompatTextView info, @NonNull TextView name, @NonNull TextView price,
      @NonNull TranslatableCompatTextView sku) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.defaultIcon = defaultIcon;
    this.icon = icon;
    this.info = info;
    this.name = name;
    this.price = price;
    this.sku = sku;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id first lets the throw below name this ID if the lookup returns null.
      id = R.id.barrierIconEnd;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.ivDefaultIcon;
      ImageView defaultIcon = ViewBindings.findChildViewById(rootView, id);
      if (defaultIcon == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      // The lookup returns the declared type, so a view of another class under tvInfo fails with
      // ClassCastException instead of taking the null path.
      TranslatableCompatTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tvSku;
      TranslatableCompatTextView sku = ViewBindings.findChildViewById(rootView, id);
      if (sku == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null.
      return new ProductItemBinding((ConstraintLayout) rootView, barrier, defaultIcon, icon, info,
          name, price, sku);
    }
    // Example: with tvPrice missing, the views before it are found, id is R.id.tvPrice, and the
    // message names that entry; tvSku is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
