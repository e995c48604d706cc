/*
 * Binds a text-entry field with a ConstraintLayout root to its text input edit text and its
 * RWTextInputLayout. bind checks the editor first and the input layout second. The first missing
 * id ends the call with an exception naming it, so a returned binding always holds both views.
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

public final class TextFieldBinding5 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by searching the root's children and their descendants, so it can sit inside the text
     * input layout and still be found directly from the root.
     */
    @NonNull
    public final TextInputEditText textEditor;

    @NonNull
    public final RWTextInputLayout textHint;

    private TextFieldBinding5(@NonNull ConstraintLayout rootView,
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

    /**
     * There is no inflate method here, so callers pass a root that is already inflated. If
     * text_editor is missing, text_hint is never checked and the message names text_editor.
     */
    @NonNull
    public static TextFieldBinding5 bind(@NonNull View rootView) {
        // Any required child view that is not found breaks out with its id for the error below.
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

            // The cast requires a ConstraintLayout root; any other type throws ClassCastException
            // after both children were found.
            return new TextFieldBinding5((ConstraintLayout) rootView, textEditor, textHint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
