/*
 * Binds a status row made of a ConstraintLayout root, a status image, and date and value texts.
 * bind, the only factory, looks up ivStatus, tvDate and tvValue in that order and throws a
 * NullPointerException naming the first one that is absent, so the constructor receives only
 * non-null views.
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

public final class StatusValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView value;

  private StatusValueBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView status,
      @NonNull TextView date, @NonNull TextView value) {
    this.rootView = rootView;
    this.status = status;
    this.date = date;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusValueBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.ivStatus;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root is cast only after the three lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException instead of the missing-view message.
      return new StatusValueBinding((ConstraintLayout) rootView, status, date, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
