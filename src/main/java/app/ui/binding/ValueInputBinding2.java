/*
 * Binds a value input layout under a LinearLayout root, holding an editable field, its input
 * layout, and title and description labels. bind looks up the four children by id in a fixed order
 * and throws at the first absent one. Because the constructor is private, every instance comes
 * from a completed bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatEditText;
import com.evrinex.evrinex.core.common.view.ui.RWTextInputLayout;

public final class ValueInputBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as TranslatableCompatEditText; a view with this id of another EditText class makes
     * bind fail with ClassCastException at the lookup's assignment.
     */
    @NonNull
    public final TranslatableCompatEditText valueEditor;

    @NonNull
    public final RWTextInputLayout valueLayout;

    @NonNull
    public final TextView textDescription;

    @NonNull
    public final TextView textTitle;

    private ValueInputBinding2(
            @NonNull LinearLayout rootView,
            @NonNull TranslatableCompatEditText valueEditor,
            @NonNull RWTextInputLayout valueLayout,
            @NonNull TextView textDescription,
            @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.valueEditor = valueEditor;
        this.valueLayout = valueLayout;
        this.textDescription = textDescription;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ValueInputBinding2 bind(@NonNull View rootView) {
        // Order matters only for which id is reported: with both tilValue and tvTitle missing,
        // etValue succeeds, tilValue fails first and is named, and tvTitle is never sought.
        int id = R.id.etValue;
        missingId: {
            TranslatableCompatEditText valueEditor = ViewBindings.findChildViewById(rootView, id);
            if (valueEditor == null) {
                break missingId;
            }

            id = R.id.tilValue;
            RWTextInputLayout valueLayout = ViewBindings.findChildViewById(rootView, id);
            if (valueLayout == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView textDescription = ViewBindings.findChildViewById(rootView, id);
            if (textDescription == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // The root is cast after all four lookups; a non-LinearLayout root throws
            // ClassCastException here.
            return new ValueInputBinding2((LinearLayout) rootView, valueEditor, valueLayout,
                    textDescription, textTitle);
        }
        // A required child view is missing; id holds its resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
