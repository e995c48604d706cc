/*
 * Wraps an already inflated view tree whose root must be a ConstraintLayout and gives typed access
 * to that root and its one text child. There is no inflate method, so callers inflate the layout
 * themselves and pass the root to bind. bind either returns a binding holding both references or
 * throws a NullPointerException that names the missing resource id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

public final class CategoryTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryTitleText;

  private CategoryTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoryTitleText) {
    this.rootView = rootView;
    this.categoryTitleText = categoryTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryTitleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.category_title;
      TextView categoryTitleText = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout, and it
      // runs only after the child was found.
      return new CategoryTitleBinding((ConstraintLayout) rootView, categoryTitleText);
    }
    // id still holds the lookup that failed, so getResourceName turns it into the readable
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
