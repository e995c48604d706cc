/*
 * Wraps a ConstraintLayout root and its one required child, a check-box layout, which bind finds
 * by ID or else throws, naming the missing ID.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.view.ui.RWCheckBoxLayout;

public final class CheckBoxItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RWCheckBoxLayout checkBoxLayout;

  private CheckBoxItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RWCheckBoxLayout checkBoxLayout) {
    this.rootView = rootView;
    this.checkBoxLayout = checkBoxLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckBoxItemBinding bind(@NonNull View rootView) {
    int id;
    // With one required view the labeled block has a single exit: either the lookup succeeds and
    // returns, or control falls through to the throw.
    missingId: {
      id = R.id.check_box_layout;
      RWCheckBoxLayout checkBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the given view is not a ConstraintLayout.
      return new CheckBoxItemBinding((ConstraintLayout) rootView, checkBoxLayout);
    }
    // Here id can only hold check_box_layout, the one lookup this method makes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
