/*
 * Binds a radio question block inside a LinearLayout root: a RadioGroup, a title, a description
 * and an error text view. bind resolves the four children by id in a fixed order and returns the
 * holder, or throws for the first missing one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class RadioQuestionBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final RadioGroup radioGroup;
    @androidx.annotation.NonNull
    public final TextView tvDescription;
    @androidx.annotation.NonNull
    public final TranslatableCompatTextView tvError;
    @androidx.annotation.NonNull
    public final TextView tvTitle;
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    /**
     * Private; only bind constructs it, with every view already found.
     */
    private RadioQuestionBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull RadioGroup radioGroup, @androidx.annotation.NonNull TextView tvDescription, @androidx.annotation.NonNull TranslatableCompatTextView tvError, @androidx.annotation.NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.radioGroup = radioGroup;
        this.tvDescription = tvDescription;
        this.tvError = tvError;
        this.tvTitle = tvTitle;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static RadioQuestionBinding bind(@androidx.annotation.NonNull View rootView) {
        // Holds the id in progress so the message after the block names the view that failed.
        int id;
        missingId: {
            id = R.id.radioGroup;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvError;
            // The generic lookup casts to the declared TranslatableCompatTextView type, so a view
            // with this id of another class throws ClassCastException.
            TranslatableCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Casting the root last means a non-LinearLayout root is reported only after all four
            // children are found.
            return new RadioQuestionBinding((LinearLayout) rootView, radioGroup, tvDescription,
                    tvError, tvTitle);
        }
        // Example: radioGroup and tvDescription are found and tvError is absent, so id is
        // R.id.tvError and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
