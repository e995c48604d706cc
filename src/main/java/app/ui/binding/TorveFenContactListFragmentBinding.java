/*
 * Binds the contact list fragment layout, which nests three included layouts alongside a floating
 * add button and a MaterialToolbar. bind finds each included root by id and wraps it in its own
 * binding class, so callers reach nested views through contactList, contactsEmpty and
 * contactsImport. inflate inflates the fragment layout, optionally attaches it and delegates to
 * bind. The holder is returned only after all five children resolve.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melaleuca.android.R;

public final class TorveFenContactListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is a nested binding, not a View; its root is the child found at R.id.contactList.
   */
  @NonNull
  public final ContactFilterBinding contactList;

  @NonNull
  public final NoContactsBinding contactsEmpty;

  @NonNull
  public final ImportProgressBinding contactsImport;

  @NonNull
  public final FloatingActionButton addContactButton;

  @NonNull
  public final MaterialToolbar toolbar;

  private TorveFenContactListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContactFilterBinding contactList, @NonNull NoContactsBinding contactsEmpty,
      @NonNull ImportProgressBinding contactsImport,
      @NonNull FloatingActionButton addContactButton, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.contactList = contactList;
    this.contactsEmpty = contactsEmpty;
    this.contactsImport = contactsImport;
    this.addContactButton = addContactButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TorveFenContactListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_opp_man_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TorveFenContactListFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.contactList;
      // The child is looked up as a plain View because only the nested binding needs its concrete
      // type.
      View contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
        break missingId;
      }
      // The nested bind runs as soon as its root is found, before later ids are checked. Any
      // exception it throws is not caught here and leaves this method directly, so the
      // missing-view message below is not produced for it.
      ContactFilterBinding binding_contactList = ContactFilterBinding.bind(contactList);

      id = R.id.contactsEmpty;
      View contactsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (contactsEmpty == null) {
        break missingId;
      }
      NoContactsBinding binding_contactsEmpty = NoContactsBinding.bind(contactsEmpty);

      id = R.id.contactsImport;
      View contactsImport = ViewBindings.findChildViewById(rootView, id);
      if (contactsImport == null) {
        break missingId;
      }
      ImportProgressBinding binding_contactsImport = ImportProgressBinding.bind(contactsImport);

      id = R.id.fabAddContact;
      FloatingActionButton addContactButton = ViewBindings.findChildViewById(rootView, id);
      if (addContactButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The wrapped bindings take the place of raw views, in the same order their included roots
      // were looked up.
      return new TorveFenContactListFragmentBinding((ConstraintLayout) rootView, binding_contactList,
          binding_contactsEmpty, binding_contactsImport, addContactButton, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
