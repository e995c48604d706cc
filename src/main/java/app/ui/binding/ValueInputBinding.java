/*
 * Gives typed access to a labelled value input rooted in a LinearLayout: an edit text, its
 * RWTextInputLayout container, a description and a title. bind looks up the four children in a
 * fixed order and throws with the resource name of the first one missing, so every field of a
 * returned binding is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatEditText;
import com.evrinex.evrinex.core.common.view.ui.RWTextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding layout
 */
public final class ValueInputBinding implements ViewBinding {
    /**
     * Root exposed through getRoot as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TranslatableCompatEditText valueEditText;

    @NonNull
    public final RWTextInputLayout valueLayout;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final TextView titleView;

    /**
     * Private so that only bind creates instances, each argument already checked for null.
     */
    private ValueInputBinding(@NonNull LinearLayout rootView,
                             @NonNull TranslatableCompatEditText valueEditText,
                             @NonNull RWTextInputLayout valueLayout,
                             @NonNull TextView descriptionView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.valueEditText = valueEditText;
        this.valueLayout = valueLayout;
        this.descriptionView = descriptionView;
        this.titleView = titleView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Field names do not repeat the ids (etValue becomes valueEditText, tilValue becomes
     * valueLayout). Renaming a layout id means changing the matching lookup here.
     */
    @NonNull
    public static ValueInputBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.etValue;
            // A view under etValue of another type fails here with ClassCastException rather than
            // the missing-view error.
            TranslatableCompatEditText valueEditText = ViewBindings.findChildViewById(rootView, id);
            if (valueEditText == null) {
                break missingId;
            }

            id = R.id.tilValue;
            RWTextInputLayout valueLayout = ViewBindings.findChildViewById(rootView, id);
            if (valueLayout == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionView == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // Runs only when all four views exist; the LinearLayout cast throws ClassCastException
            // for any other root type.
            return new ValueInputBinding((LinearLayout) rootView, valueEditText, valueLayout,
                    descriptionView, titleView);
        }
        // id holds the lookup that returned null, so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
