/*
 * Wraps an already inflated layout whose root is a ConstraintLayout and exposes its value text
 * view and divider as typed fields. Callers pass that root to bind, which looks up each child by
 * id and either returns a ready binding or fails naming the first id it could not find. getRoot
 * hands back the same root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

public final class AboutItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView aboutValue;

  @NonNull
  public final View divider;

  private AboutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView aboutValue, @NonNull View divider) {
    this.rootView = rootView;
    this.aboutValue = aboutValue;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutItemBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the error path below, while id still holds
    // the id of the view that was not found.
    missingId: {
      id = R.id.tvAboutValue;
      AppCompatTextView aboutValue = ViewBindings.findChildViewById(rootView, id);
      if (aboutValue == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new AboutItemBinding((ConstraintLayout) rootView, aboutValue, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
