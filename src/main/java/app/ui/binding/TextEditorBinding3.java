/*
 * Gives typed access to a text input field and its RWTextInputLayout container inside a
 * ConstraintLayout root. bind looks up the editor first and the container second, throwing with
 * the resource name of whichever is missing first, and only builds the binding when both exist.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.view.ui.RWTextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding layout
 */
public final class TextEditorBinding3 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Set by the constructor from a lookup already checked for null, so it is non-null on every
     * instance bind returns.
     */
    @NonNull
    public final TextInputEditText textEditor;

    @NonNull
    public final RWTextInputLayout textHint;

    private TextEditorBinding3(@NonNull ConstraintLayout rootView,
                              @NonNull TextInputEditText textEditor,
                              @NonNull RWTextInputLayout textHint) {
        this.rootView = rootView;
        this.textEditor = textEditor;
        this.textHint = textHint;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Example: if text_hint is missing, text_editor is found, the second lookup returns null, and
     * the message names R.id.text_hint.
     */
    @NonNull
    public static TextEditorBinding3 bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.text_editor;
            TextInputEditText textEditor = ViewBindings.findChildViewById(rootView, id);
            if (textEditor == null) {
                break missingId;
            }

            id = R.id.text_hint;
            // A view under text_hint that is not an RWTextInputLayout fails here with
            // ClassCastException instead of the missing-view error.
            RWTextInputLayout textHint = ViewBindings.findChildViewById(rootView, id);
            if (textHint == null) {
                break missingId;
            }

            // The ConstraintLayout cast throws ClassCastException if the root is of another type.
            return new TextEditorBinding3((ConstraintLayout) rootView, textEditor, textHint);
        }
        // id holds the lookup that returned null, so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
