/*
 * Binds a text editor layout made of an edit text and an input layout, looking both up under an
 * already-inflated root. bind checks text_editor first and then text_hint. It throws a
 * NullPointerException naming whichever is missing first, and otherwise wraps both with the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.view.ui.RWTextInputLayout;

public final class TextEditorBinding4 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextInputEditText textEditor;

  public final RWTextInputLayout hintLayout;

  private TextEditorBinding4(ConstraintLayout rootView, TextInputEditText textEditor,
      RWTextInputLayout hintLayout) {
    this.rootView = rootView;
    this.textEditor = textEditor;
    this.hintLayout = hintLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TextEditorBinding4 bind(View rootView) {
    // A missing view breaks out with its id still set for the error message.
    int id;
    missingId: {
      id = R.id.text_editor;
      TextInputEditText textEditor = ViewBindings.findChildViewById(rootView, id);
      if (textEditor == null) {
        break missingId;
      }

      id = R.id.text_hint;
      // The id text_hint is bound to an RWTextInputLayout, so hintLayout is a layout view, not a
      // plain text view. A view of another type under that id fails with ClassCastException.
      RWTextInputLayout hintLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      return new TextEditorBinding4((ConstraintLayout) rootView, textEditor, hintLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
