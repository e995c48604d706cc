/*
 * Wraps an inflated view tree whose root is a LinearLayout and exposes a text editor and its input
 * layout as typed fields. The static bind method looks up each child by resource id, stops at the
 * first one absent, and only then calls the private constructor, so every instance holds non-null
 * views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.view.ui.RWTextInputLayout;

public final class CustomFieldTextBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView: bind takes it by casting the root, not by lookup.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextInputEditText textEditor;

    @NonNull
    public final RWTextInputLayout textHint;

    private CustomFieldTextBinding2(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout container,
            @NonNull TextInputEditText textEditor,
            @NonNull RWTextInputLayout textHint) {
        this.rootView = rootView;
        this.container = container;
        this.textEditor = textEditor;
        this.textHint = textHint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomFieldTextBinding2 bind(@NonNull View rootView) {
        // This cast runs before any child lookup, so a root that is not a LinearLayout fails with
        // ClassCastException even when both children exist.
        LinearLayout container = (LinearLayout) rootView;

        int id = R.id.custom_field_text_editor;
        missingId: {
            TextInputEditText textEditor = ViewBindings.findChildViewById(rootView, id);
            if (textEditor == null) {
                break missingId;
            }

            id = R.id.custom_field_text_hint;
            RWTextInputLayout textHint = ViewBindings.findChildViewById(rootView, id);
            if (textHint == null) {
                break missingId;
            }

            return new CustomFieldTextBinding2((LinearLayout) rootView, container, textEditor, textHint);
        }
        // A required child view is missing; id holds its resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
