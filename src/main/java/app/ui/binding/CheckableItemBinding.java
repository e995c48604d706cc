/*
 * Wraps an item layout whose root is a LinearLayout, giving typed access to the root itself plus a
 * check mark image and a name text view; bind fails with the resource name of the first missing
 * child ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class CheckableItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind sets both from the one root cast.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView checkMark;

  @NonNull
  public final TranslatableCompatTextView itemNameText;

  private CheckableItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull ImageView checkMark, @NonNull TranslatableCompatTextView itemNameText) {
    this.rootView = rootView;
    this.layout = layout;
    this.checkMark = checkMark;
    this.itemNameText = itemNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckableItemBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of another type fails with ClassCastException
    // even when both children are present.
    LinearLayout layout = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.check_mark;
      ImageView checkMark = ViewBindings.findChildViewById(rootView, id);
      if (checkMark == null) {
        break missingId;
      }

      id = R.id.item_name_text;
      TranslatableCompatTextView itemNameText = ViewBindings.findChildViewById(rootView, id);
      if (itemNameText == null) {
        break missingId;
      }

      return new CheckableItemBinding((LinearLayout) rootView, layout, checkMark, itemNameText);
    }
    // id still holds check_mark or item_name_text, whichever lookup broke first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
