/*
 * Wraps an already inflated header view whose root is a ConstraintLayout, exposing an icon image
 * and a title of the custom translatable text view type. There is no inflate method, so the caller
 * must inflate the layout and hand its root to bind.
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

public final class FilterHeaderBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView filterIcon;

  /**
   * bind assigns the found view straight to this custom type, so a plain TextView under
   * filter_title fails with ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final TranslatableCompatTextView filterTitle;

  private FilterHeaderBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView filterIcon,
      @NonNull TranslatableCompatTextView filterTitle) {
    this.rootView = rootView;
    this.filterIcon = filterIcon;
    this.filterTitle = filterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterHeaderBinding2 bind(@NonNull View rootView) {
    // On the first missing child, leave the block and report its resource name.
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

      return new FilterHeaderBinding2((ConstraintLayout) rootView, filterIcon, filterTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
