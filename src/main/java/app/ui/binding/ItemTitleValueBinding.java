/*
 * Gives typed access to a two-text row holding a title and a value. It provides only bind, so the
 * row must already be inflated. bind looks up both texts by id and throws a NullPointerException
 * naming whichever is missing first, checking tvTitle before tvValue.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class ItemTitleValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field uses the custom translatable text view type, while value is a plain TextView.
   */
  @NonNull
  public final TranslatableCompatTextView title;

  @NonNull
  public final TextView value;

  private ItemTitleValueBinding(@NonNull LinearLayout rootView,
      @NonNull TranslatableCompatTextView title, @NonNull TextView value) {
    this.rootView = rootView;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleValueBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named below.
    int id;
    // If both ids are missing, tvTitle is the one reported, because the first break happens there.
    missingId: {
      id = R.id.tvTitle;
      TranslatableCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast fails.
      return new ItemTitleValueBinding((LinearLayout) rootView, title, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
