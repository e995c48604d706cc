/*
 * Binds a ConstraintLayout root to its two required children, the editor and the input layout
 * around it. bind finds both or throws. text_editor is checked before text_hint, so when both are
 * missing text_editor is the one reported.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.evrinex.core.common.view.ui.RWTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.melaleuca.android.R;

/**
 * Binding for a sign-up password field: the input layout and its editor.
 */
public final class TextFieldBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText textEditor;

  @NonNull
  public final RWTextInputLayout textHint;

  private TextFieldBinding3(@NonNull ConstraintLayout rootView,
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
  public static TextFieldBinding3 bind(@NonNull View rootView) {
    // Set before each lookup, so the shared failure path knows which of the two ids broke out of
    // the block.
    int id;
    missingId: {
      id = R.id.text_editor;
      TextInputEditText textEditor = ViewBindings.findChildViewById(rootView, id);
      if (textEditor == null) {
        break missingId;
      }

      id = R.id.text_hint;
      RWTextInputLayout textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      // Reached only after both children are found. A root that is not a ConstraintLayout still
      // throws ClassCastException here.
      return new TextFieldBinding3((ConstraintLayout) rootView, textEditor, textHint);
    }
    // The remembered id becomes its full resource name, so the exception shows which field of this
    // layout was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
