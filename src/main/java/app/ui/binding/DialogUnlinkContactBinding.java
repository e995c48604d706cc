/*
 * Wraps the inflated dialog_unlink_contact tree in a holder whose fields are two MaterialCardView
 * and three TextView children of a ConstraintLayout root. inflate only inflates and, if asked,
 * attaches, then delegates to bind. bind does every lookup and is the only caller of the private
 * constructor. It either returns a holder with all five views or throws on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.melaleuca.android.R;

public final class DialogUnlinkContactBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialCardView card;

  public final MaterialCardView cardCancel;

  public final TextView tvCancel;

  public final TextView tvTitle;

  public final TextView tvUnlinkContact;

  private DialogUnlinkContactBinding(ConstraintLayout rootView,
      MaterialCardView card, MaterialCardView cardCancel,
      TextView tvCancel, TextView tvTitle, TextView tvUnlinkContact) {
    this.rootView = rootView;
    this.card = card;
    this.cardCancel = cardCancel;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
    this.tvUnlinkContact = tvUnlinkContact;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogUnlinkContactBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root itself so bind can search it.
    // Parent must be non-null whenever attachToParent is true, because addView is then called on
    // it.
    View root = inflater.inflate(R.layout.dialog_unlink_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogUnlinkContactBinding bind(View rootView) {
    int id;
    // Lookups run in field order, so with several views missing the error names the earliest one:
    // card is reported before card_cancel, and so on.
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.card_cancel;
      MaterialCardView cardCancel = ViewBindings.findChildViewById(rootView, id);
      if (cardCancel == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnLinkContact;
      TextView tvUnlinkContact = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlinkContact == null) {
        break missingId;
      }

      // Fails with ClassCastException, not the NullPointerException below, when the layout root is
      // not a ConstraintLayout.
      return new DialogUnlinkContactBinding((ConstraintLayout) rootView, card, cardCancel, tvCancel,
          tvTitle, tvUnlinkContact);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached through a break, so the message names the ID in id at that point, ending for
    // example in id/tvTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
