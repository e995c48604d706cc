/*
 * Binds a status chip whose views are inflated straight into a caller's container rather than
 * under a root of their own. inflate adds the layout_status_chip views to parent and then calls
 * bind on parent, so getRoot() returns that parent, typed as plain View. bind finds the icon, the
 * ShapeableImageView background, the chip RelativeLayout and the title text beneath the given
 * root. It throws a NullPointerException naming the first of these that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class StatusChipBinding2 implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ShapeableImageView whiteBackground;

  @NonNull
  public final RelativeLayout chipLayout;

  @NonNull
  public final TranslatableCompatTextView titleText;

  private StatusChipBinding2(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull ShapeableImageView whiteBackground, @NonNull RelativeLayout chipLayout,
      @NonNull TranslatableCompatTextView titleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.whiteBackground = whiteBackground;
    this.chipLayout = chipLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusChipBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check fails fast, with the message parent, before inflation, because the
    // inflated views are added into parent and parent becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent because parent is non-null,
    // so there is no attachToParent choice here.
    inflater.inflate(R.layout.layout_status_chip, parent);
    return bind(parent);
  }

  @NonNull
  public static StatusChipBinding2 bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivWhiteBg;
      ShapeableImageView whiteBackground = ViewBindings.findChildViewById(rootView, id);
      if (whiteBackground == null) {
        break missingId;
      }

      id = R.id.rlChip;
      RelativeLayout chipLayout = ViewBindings.findChildViewById(rootView, id);
      if (chipLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TranslatableCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is kept uncast as View, so bind never throws ClassCastException for the root, and
      // only the four children are type-checked.
      return new StatusChipBinding2(rootView, icon, whiteBackground, chipLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
