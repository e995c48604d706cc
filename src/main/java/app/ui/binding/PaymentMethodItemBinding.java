/*
 * Holds the icon and name views of one payment-method row under a LinearLayout root. bind finds
 * R.id.ivMethod and then R.id.tvMethod, and constructs the holder only when both exist.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.melaleuca.android.R;

public final class PaymentMethodItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView methodIcon;

  @NonNull
  public final TextView methodName;

  private PaymentMethodItemBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView methodIcon, @NonNull TextView methodName) {
    this.rootView = rootView;
    this.methodIcon = methodIcon;
    this.methodName = methodName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // If only the icon is missing, the first break fires with id on R.id.ivMethod; if only the
    // name is missing, the icon is found first and the message names R.id.tvMethod.
    missingId: {
      id = R.id.ivMethod;
      ShapeableImageView methodIcon = ViewBindings.findChildViewById(rootView, id);
      if (methodIcon == null) {
        break missingId;
      }

      id = R.id.tvMethod;
      TextView methodName = ViewBindings.findChildViewById(rootView, id);
      if (methodName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new PaymentMethodItemBinding((LinearLayout) rootView, methodIcon, methodName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
