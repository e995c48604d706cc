/*
 * Binds a row with a ConstraintLayout root to its divider, title and value views, giving typed
 * access to a label and its value. bind looks up the three children in a fixed order. It either
 * returns a full binding or throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LabeledValueRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed only as View, so callers get no widget-specific methods on it; it is found under the
     * startDivider id.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView value;

    private LabeledValueRowBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull TextView title, @NonNull TextView value) {
        this.rootView = rootView;
        this.divider = divider;
        this.title = title;
        this.value = value;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LabeledValueRowBinding bind(@NonNull View rootView) {
        // Any required child view that is not found breaks out with its id for the error below.
        int id;
        // The lookups run startDivider, then tvTitle, then tvValue. For example, if tvTitle is
        // absent, id ends at tvTitle, tvValue is never checked, and the message names tvTitle.
        missingId: {
            id = com.melaleuca.android.R.id.startDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = com.melaleuca.android.R.id.tvTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = com.melaleuca.android.R.id.tvValue;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            // This cast requires a ConstraintLayout root and throws ClassCastException for any
            // other root type, after all three children were found.
            return new LabeledValueRowBinding((ConstraintLayout) rootView, divider, title, value);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
