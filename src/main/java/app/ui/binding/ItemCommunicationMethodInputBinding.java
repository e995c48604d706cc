/*
 * Wraps an input row made of a text field inside a custom input layout, plus separate helper and
 * hint texts. inflate builds the row from item_communication_method_input and binds it. bind
 * resolves four children by id and returns a holder only when all four exist. Otherwise it throws
 * a NullPointerException with the missing view's resource name. getRoot returns the LinearLayout
 * so the row can be added to a container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.melaleuca.android.R;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenTextInputLayout;

public final class ItemCommunicationMethodInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the editable field itself, and inputLayout is the decorating layout around it, found
   * under its own id.
   */
  @NonNull
  public final TextInputEditText editor;

  @NonNull
  public final TorveFenTextInputLayout inputLayout;

  @NonNull
  public final TextView helperText;

  @NonNull
  public final TextView hintText;

  private ItemCommunicationMethodInputBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText editor, @NonNull TorveFenTextInputLayout inputLayout,
      @NonNull TextView helperText, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.editor = editor;
    this.inputLayout = inputLayout;
    this.helperText = helperText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunicationMethodInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params that fit that parent, even
    // though attaching is left to the check below.
    View root = inflater.inflate(R.layout.item_communication_method_input, parent, false);
    // When true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunicationMethodInputBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named below.
    int id;
    // etValue is checked first, then tilValue, tvHelperText and tvHint. For example, if only
    // tvHint is missing, the first three lookups succeed and the error names tvHint.
    missingId: {
      id = R.id.etValue;
      TextInputEditText editor = ViewBindings.findChildViewById(rootView, id);
      if (editor == null) {
        break missingId;
      }

      id = R.id.tilValue;
      // A view under tilValue whose class is not this input layout type fails here with
      // ClassCastException, not with the missing-view error.
      TorveFenTextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.tvHelperText;
      TextView helperText = ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The row's root must be a LinearLayout for this cast.
      return new ItemCommunicationMethodInputBinding((LinearLayout) rootView, editor, inputLayout,
          helperText, hintText);
    }
    // This names the id held at the time of the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
