/*
 * Holds the three children of a filter row under a ConstraintLayout root: an icon, a title and a
 * clear control, the latter two of type TranslatableCompatTextView. The holder is filled in only
 * through bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class FilterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final TranslatableCompatTextView filterTitle;

  /**
   * clearButton is typed as a text view, not a Button, and is found through R.id.clear_button.
   */
  @NonNull
  public final TranslatableCompatTextView clearButton;

  private FilterItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView filterIcon,
      @NonNull TranslatableCompatTextView filterTitle, @NonNull TranslatableCompatTextView clearButton) {
    this.rootView = rootView;
    // Assigning in a different order from the parameters has no effect, because each final field
    // is written exactly once here.
    this.clearButton = clearButton;
    this.filterIcon = filterIcon;
    this.filterTitle = filterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.filter_icon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.filter_title;
      TranslatableCompatTextView filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      id = R.id.clear_button;
      TranslatableCompatTextView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      // The title and the clear control share one type, so only their positions in this call keep
      // them apart; swapping them would still compile.
      return new FilterItemBinding((ConstraintLayout) rootView, filterIcon, filterTitle, clearButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
