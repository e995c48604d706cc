/*
 * Gives typed access to a contact-method list screen rooted in a ConstraintLayout: a done button,
 * a divider, a RecyclerView and a title. bind looks up the four children in order and aborts at
 * the first missing one by throwing with its resource name. Only a complete set reaches the
 * private constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;
import com.evrinex.evrinex.core.common.customs.views.TranslatableMaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding layout
 */
public final class ContactMethodsBinding implements ViewBinding {
    /**
     * Root handed to bind, returned by getRoot as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TranslatableMaterialButton doneButton;

    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView contactMethodsList;

    @NonNull
    public final TranslatableCompatTextView titleView;

    /**
     * Private so that instances come only from bind, where each argument has already been checked
     * for null.
     */
    private ContactMethodsBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull TranslatableMaterialButton doneButton,
                                 @NonNull View divider,
                                 @NonNull RecyclerView contactMethodsList,
                                 @NonNull TranslatableCompatTextView titleView) {
        this.rootView = rootView;
        this.doneButton = doneButton;
        this.divider = divider;
        this.contactMethodsList = contactMethodsList;
        this.titleView = titleView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Field names differ from the layout ids (btnDone becomes doneButton, rvContactMethods becomes
     * contactMethodsList). The id-to-field mapping lives only in these lookups, so renaming a
     * layout id means editing the matching line here.
     */
    @NonNull
    public static ContactMethodsBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.btnDone;
            TranslatableMaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
            if (doneButton == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.rvContactMethods;
            // The list is only bound here; no adapter or layout manager is set, so the caller must
            // configure it before items appear.
            RecyclerView contactMethodsList = ViewBindings.findChildViewById(rootView, id);
            if (contactMethodsList == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TranslatableCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The root cast runs last, so a wrong root type is reported as ClassCastException only
            // after all four children were found.
            return new ContactMethodsBinding((ConstraintLayout) rootView, doneButton, divider,
                    contactMethodsList, titleView);
        }
        // id still holds the last lookup attempted, which is the one that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
