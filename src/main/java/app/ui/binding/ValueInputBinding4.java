/*
 * Holds typed references to a value input row: an editable field, an input layout, and description
 * and title text views. Only bind exists, so the caller supplies an already inflated root. bind
 * looks up the four children in order and throws, naming the first one that is absent.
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

public final class ValueInputBinding4 implements ViewBinding {
  private final LinearLayout rootView;

  public final TranslatableCompatEditText valueInput;

  public final RWTextInputLayout valueLayout;

  public final TextView description;

  public final TextView title;

  private ValueInputBinding4(LinearLayout rootView,
      TranslatableCompatEditText valueInput, RWTextInputLayout valueLayout,
      TextView description, TextView title) {
    this.rootView = rootView;
    this.valueInput = valueInput;
    this.valueLayout = valueLayout;
    this.description = description;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ValueInputBinding4 bind(View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      // The lookup order is etValue, tilValue, tvDescription, tvTitle. If both tilValue and
      // tvTitle are absent, id is left at tilValue and only that name reaches the message.
      id = R.id.etValue;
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
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs after every lookup succeeds, so a root that is not a LinearLayout throws
      // ClassCastException only once all four children exist.
      return new ValueInputBinding4((LinearLayout) rootView, valueInput, valueLayout, description,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
