/*
 * Binds a value input block: a title, a description, and an editable value field with its input
 * layout. Only bind is offered; it takes an inflated root, finds etValue, tilValue, tvDescription
 * and tvTitle in that order, and throws a NullPointerException naming the first one missing. The
 * root must be a LinearLayout for the final cast to succeed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatEditText;
import com.evrinex.evrinex.core.common.view.ui.RWTextInputLayout;

public final class ValueInputBinding3 implements ViewBinding {
  private final LinearLayout rootView;

  public final TranslatableCompatEditText valueInput;

  public final RWTextInputLayout valueLayout;

  public final TextView descriptionText;

  public final TextView titleText;

  private ValueInputBinding3(LinearLayout rootView, TranslatableCompatEditText valueInput,
      RWTextInputLayout valueLayout, TextView descriptionText, TextView titleText) {
    this.rootView = rootView;
    this.valueInput = valueInput;
    this.valueLayout = valueLayout;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ValueInputBinding3 bind(View rootView) {
    // A missing view breaks out with its id still set for the error message.
    int id;
    missingId: {
      id = R.id.etValue;
      // etValue is a TranslatableCompatEditText, and the assignment casts the found view to that
      // type. Another view class under this id fails with ClassCastException.
      TranslatableCompatEditText valueInput = ViewBindings.findChildViewById(rootView, id);
      if (valueInput == null) {
        break missingId;
      }

      id = R.id.tilValue;
      RWTextInputLayout valueLayout = ViewBindings.findChildViewById(rootView, id);
      if (valueLayout == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ValueInputBinding3((LinearLayout) rootView, valueInput, valueLayout,
          descriptionText, titleText);
    }
    // Example: a root missing tvDescription produces a message ending in id/tvDescription, and
    // tvTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
