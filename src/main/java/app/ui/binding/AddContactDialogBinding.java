/*
 * Holds typed references to the six child views of the dialog_add_contact layout (two cards and
 * four text views) plus its ConstraintLayout root. inflate builds the view tree and passes it to
 * bind. bind looks up each child by id, throws on the first one that is absent, and only then
 * calls the private constructor. Because the constructor is private, every instance comes from
 * bind, and every field is final and set once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.melaleuca.android.R;

/**
 * Привязка view для layout dialog_add_contact.
 */
public final class AddContactDialogBinding implements ViewBinding {
    /**
     * Root of the inflated tree. bind gets it by casting the view it was given, not through an id
     * lookup.
     */
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final MaterialCardView cardCancel;
    @NonNull
    public final TextView addContact;
    @NonNull
    public final TextView cancel;
    @NonNull
    public final TextView createContact;
    @NonNull
    public final TextView importContacts;

    /**
     * Only stores views that are already checked. It does no lookups or null checks itself, so
     * bind must validate every argument first.
     */
    private AddContactDialogBinding(@NonNull ConstraintLayout root,
                                    @NonNull MaterialCardView card,
                                    @NonNull MaterialCardView cardCancel,
                                    @NonNull TextView addContact,
                                    @NonNull TextView cancel,
                                    @NonNull TextView createContact,
                                    @NonNull TextView importContacts) {
        this.root = root;
        this.card = card;
        this.cardCancel = cardCancel;
        this.addContact = addContact;
        this.cancel = cancel;
        this.createContact = createContact;
        this.importContacts = importContacts;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static AddContactDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The parent is passed so the root's XML layout parameters can be resolved against it.
        // attachToRoot is false so the returned view is the layout root rather than the parent,
        // which bind can then cast to ConstraintLayout.
        View view = inflater.inflate(R.layout.dialog_add_contact, parent, false);
        // Attaching is done by hand after inflation. parent must be non-null when attachToParent
        // is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static AddContactDialogBinding bind(@NonNull View view) {
        // findChildViewById searches the children of view, not view itself, so the root's own id
        // never matches here.
        MaterialCardView card = ViewBindings.findChildViewById(view, R.id.card);
        if (card == null) {
            // Lookups run in field order and stop at the first miss. The message names only the
            // first absent id, given as its full resource name.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.card));
        }
        MaterialCardView cardCancel = ViewBindings.findChildViewById(view, R.id.card_cancel);
        if (cardCancel == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.card_cancel));
        }
        TextView addContact = ViewBindings.findChildViewById(view, R.id.tvAddContact);
        if (addContact == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tvAddContact));
        }
        TextView cancel = ViewBindings.findChildViewById(view, R.id.tvCancel);
        if (cancel == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tvCancel));
        }
        TextView createContact = ViewBindings.findChildViewById(view, R.id.tvCreateContact);
        if (createContact == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tvCreateContact));
        }
        TextView importContacts = ViewBindings.findChildViewById(view, R.id.tvImportContacts);
        if (importContacts == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tvImportContacts));
        }
        // The cast requires a ConstraintLayout root. A different root type throws
        // ClassCastException here, and only after all the id checks have passed.
        return new AddContactDialogBinding((ConstraintLayout) view, card, cardCancel, addContact, cancel, createContact, importContacts);
    }
}
