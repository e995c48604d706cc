/*
 * Binds a small text field layout under a ConstraintLayout root, exposing an edit text and an
 * input layout as typed fields. bind finds the editor first and then the hint by id, throws naming
 * whichever is missing first, and casts the root only once both are found.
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

public final class TextFieldBinding4 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextInputEditText textEditor;

    @NonNull
    public final RWTextInputLayout textHint;

    private TextFieldBinding4(
            @NonNull ConstraintLayout rootView,
            @NonNull TextInputEditText textEditor,
            @NonNull RWTextInputLayout textHint) {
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
    public static TextFieldBinding4 bind(@NonNull View rootView) {
        // id starts at text_editor so that, if this first lookup fails, the throw below still has
        // a defined id; the label block routes both failures to one throw.
        int id = R.id.text_editor;
        missingId: {
            TextInputEditText textEditor = ViewBindings.findChildViewById(rootView, id);
            if (textEditor == null) {
                break missingId;
            }

            id = R.id.text_hint;
            RWTextInputLayout textHint = ViewBindings.findChildViewById(rootView, id);
            if (textHint == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails here with ClassCastException.
            return new TextFieldBinding4((ConstraintLayout) rootView, textEditor, textHint);
        }
        // A required child view is missing; id holds its resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
