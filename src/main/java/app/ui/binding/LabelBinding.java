/*
 * Binds a single-label row: one TranslatableCompatTextView with id label under a ConstraintLayout
 * root. bind resolves it and a private constructor stores it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

/**
 * Привязка view строки с одной подписью.
 */
public final class LabelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final TranslatableCompatTextView label;

    private LabelBinding(@NonNull ConstraintLayout root, @NonNull TranslatableCompatTextView label) {
        this.root = root;
        this.label = label;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LabelBinding bind(@NonNull View view) {
        // The result is null if the id is absent, or if only the root itself carries it. Either
        // way a NullPointerException names the label resource.
        TranslatableCompatTextView label = ViewBindings.findChildViewById(view, R.id.label);
        if (label == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.label));
        }
        // The root must be a ConstraintLayout or the cast throws.
        return new LabelBinding((ConstraintLayout) view, label);
    }
}
