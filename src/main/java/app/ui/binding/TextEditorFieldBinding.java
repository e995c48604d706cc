/*
 * Binds a ConstraintLayout-rooted text field that pairs a TextInputEditText with its
 * RWTextInputLayout hint wrapper. bind takes an already inflated view, finds the editor and then
 * the wrapper, and either returns the binding or throws with the first missing id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.view.ui.RWTextInputLayout;

public final class TextEditorFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText textEditor;

  @NonNull
  public final RWTextInputLayout textHint;

  private TextEditorFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText textEditor, @NonNull RWTextInputLayout textHint) {
    this.rootView = rootView;
    this.textEditor = textEditor;
    this.textHint = textHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextEditorFieldBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so it always names the view whose lookup failed. Because
    // text_editor is checked first, it is the one reported when both views are missing.
    int id;
    missingId: {
      id = R.id.text_editor;
      // The editor and its hint layout are looked up independently, so bind does not check that
      // one is nested inside the other.
      TextInputEditText textEditor = ViewBindings.findChildViewById(rootView, id);
      if (textEditor == null) {
        break missingId;
      }

      id = R.id.text_hint;
      RWTextInputLayout textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after both children are found, so missing children
      // are reported before a wrong root type.
      return new TextEditorFieldBinding((ConstraintLayout) rootView, textEditor, textHint);
    }
    // This line is reached only through a break, and getResourceName turns the stored id into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
