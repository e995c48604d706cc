/*
 * Binds a ConstraintLayout root to a MaterialAutoCompleteTextView and an RWTextInputLayout, and
 * both are required. bind looks up drop_down first and text_hint second, and builds an instance
 * only if both are found. Otherwise it throws a NullPointerException naming the first ID that was
 * absent.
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

public final class DropDownBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialAutoCompleteTextView dropDown;

    /**
     * Looked up after dropDown, so when both IDs are absent the error names drop_down, not
     * text_hint.
     */
    @NonNull
    public final RWTextInputLayout textHint;

    private DropDownBinding(@NonNull ConstraintLayout rootView,
                            @NonNull MaterialAutoCompleteTextView dropDown,
                            @NonNull RWTextInputLayout textHint) {
        this.rootView = rootView;
        this.dropDown = dropDown;
        this.textHint = textHint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DropDownBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.drop_down;
            MaterialAutoCompleteTextView dropDown = ViewBindings.findChildViewById(rootView, id);
            if (dropDown != null) {
                id = R.id.text_hint;
                // If the view under this ID is not an RWTextInputLayout, the assignment throws
                // ClassCastException instead of taking the null branch.
                RWTextInputLayout textHint = ViewBindings.findChildViewById(rootView, id);
                if (textHint != null) {
                    // The root is cast here, so a root that is not a ConstraintLayout passes both
                    // lookups and then fails with ClassCastException.
                    return new DropDownBinding((ConstraintLayout) rootView, dropDown, textHint);
                }
            }
            break missingId;
        }
        // Reached only through the break. At that point id still holds whichever of the two IDs
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
