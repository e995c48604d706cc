/*
 * Binds the empty state of a contact list: a LinearLayout root with a title, a message, and two
 * TorveFenOutlinedButton actions for adding and importing. bind looks up four ids in order and
 * throws on the first missing one. The root is not looked up but cast, and is stored twice, as
 * root and as container. Only bind is provided, so callers inflate the layout themselves.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenOutlinedButton;

/**
 * Привязка view пустого состояния списка контактов с кнопками добавления и импорта.
 */
public final class NoContactsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final TorveFenOutlinedButton addContactButton;
    @NonNull
    public final TorveFenOutlinedButton importContactsButton;
    /** Тот же корневой LinearLayout, что и root. */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView noContactsMessage;
    @NonNull
    public final TextView noContactsTitle;

    /**
     * container has its own parameter, but bind, the only caller of this private constructor,
     * passes the root view for it.
     */
    private NoContactsBinding(@NonNull LinearLayout root,
                              @NonNull TorveFenOutlinedButton addContactButton,
                              @NonNull TorveFenOutlinedButton importContactsButton,
                              @NonNull LinearLayout container,
                              @NonNull TextView noContactsMessage,
                              @NonNull TextView noContactsTitle) {
        this.root = root;
        this.addContactButton = addContactButton;
        this.importContactsButton = importContactsButton;
        this.container = container;
        this.noContactsMessage = noContactsMessage;
        this.noContactsTitle = noContactsTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static NoContactsBinding bind(@NonNull View view) {
        // Both buttons must be TorveFenOutlinedButton instances in the layout.
        TorveFenOutlinedButton addContactButton = ViewBindings.findChildViewById(view, R.id.btnAddContact);
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // ends in id/btnAddContact.
        if (addContactButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.btnAddContact));
        }
        TorveFenOutlinedButton importContactsButton = ViewBindings.findChildViewById(view, R.id.btnImportContacts);
        if (importContactsButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.btnImportContacts));
        }
        // The message and the title are plain TextView, unlike the two buttons.
        TextView noContactsMessage = ViewBindings.findChildViewById(view, R.id.tvNoContactsMessage);
        if (noContactsMessage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tvNoContactsMessage));
        }
        TextView noContactsTitle = ViewBindings.findChildViewById(view, R.id.tvNoContactsTitle);
        if (noContactsTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tvNoContactsTitle));
        }
        // The view is cast to LinearLayout twice, for root and container. The two buttons share a
        // type, so their argument order must match the constructor's.
        return new NoContactsBinding((LinearLayout) view, addContactButton, importContactsButton, (LinearLayout) view, noContactsMessage, noContactsTitle);
    }
}
