/*
 * Binds a two-text row laid out against a guideline in a ConstraintLayout root. bind resolves all
 * three children by id and returns a holder, or throws for the first absent one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

public final class InfoRowBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final Guideline guideline;
    @androidx.annotation.NonNull
    public final TextView tvTitle;
    @androidx.annotation.NonNull
    public final TextView tvValue;
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    /**
     * Private; bind passes each found view in this parameter order.
     */
    private InfoRowBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull Guideline guideline, @androidx.annotation.NonNull TextView tvTitle, @androidx.annotation.NonNull TextView tvValue) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static InfoRowBinding bind(@androidx.annotation.NonNull View rootView) {
        // Stays at the id being looked up, so after a break it identifies the missing view.
        int id;
        missingId: {
            // The guideline is required like the text views; a layout without it fails here even
            // when both text views are present.
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvValue;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            return new InfoRowBinding((ConstraintLayout) rootView, guideline, tvTitle, tvValue);
        }
        // Example: guideline and tvTitle are found and tvValue is absent, so id is R.id.tvValue
        // and its resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
