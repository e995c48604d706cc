/*
 * Gives typed access to a ConstraintLayout holding a MaterialAutoCompleteTextView and an
 * RWTextInputLayout, both of which are required. bind resolves the two children by id in turn and
 * throws a NullPointerException naming the first one that is absent. There is no inflate method,
 * so the caller must pass an already inflated view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.view.ui.RWTextInputLayout;

public final class DropdownTextInputBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialAutoCompleteTextView dropDown;

    @NonNull
    public final RWTextInputLayout textHint;

    private DropdownTextInputBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialAutoCompleteTextView dropDown,
            @NonNull RWTextInputLayout textHint
    ) {
        this.rootView = rootView;
        this.dropDown = dropDown;
        this.textHint = textHint;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DropdownTextInputBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // drop_down is checked before text_hint, so if both are absent only drop_down appears
            // in the error.
            id = R.id.drop_down;
            MaterialAutoCompleteTextView dropDown = ViewBindings.findChildViewById(rootView, id);
            if (dropDown == null) {
                break missingId;
            }

            id = R.id.text_hint;
            RWTextInputLayout textHint = ViewBindings.findChildViewById(rootView, id);
            if (textHint == null) {
                break missingId;
            }

            // Runs only when both children were found; the cast requires the root passed in to be
            // a ConstraintLayout.
            return new DropdownTextInputBinding((ConstraintLayout) rootView, dropDown, textHint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
