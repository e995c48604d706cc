/*
 * Holds typed references to the views of the delete-invite-link dialog layout, so callers reach
 * them as fields instead of by id lookups. The static inflate creates the layout and hands its
 * root to bind. bind finds each required child, and the private constructor only stores what bind
 * found, so every instance has all eight views non-null. If a child is absent, bind throws before
 * any instance exists, naming the resource of the first absent id in lookup order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.melaleuca.android.R;

public final class DeleteInviteLinkBinding implements ViewBinding {
  /**
   * The inflated root; it is private and reached only through getRoot, which narrows the return
   * type to FrameLayout.
   */
  private final FrameLayout rootView;

  public final MaterialCardView card;

  public final MaterialCardView cardCancel;

  public final MaterialCardView cvLoading;

  public final LinearLayout llMenu;

  public final TextView tvCancel;

  public final TextView tvDelete;

  public final TextView tvDeleteLinkMessage;

  public final TextView tvDeletingInvitation;

  private DeleteInviteLinkBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView card, @NonNull MaterialCardView cardCancel,
      @NonNull MaterialCardView cvLoading, @NonNull LinearLayout llMenu,
      @NonNull TextView tvCancel, @NonNull TextView tvDelete,
      @NonNull TextView tvDeleteLinkMessage, @NonNull TextView tvDeletingInvitation) {
    this.rootView = rootView;
    this.card = card;
    this.cardCancel = cardCancel;
    this.cvLoading = cvLoading;
    this.llMenu = llMenu;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvDeleteLinkMessage = tvDeleteLinkMessage;
    this.tvDeletingInvitation = tvDeletingInvitation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteInviteLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the root gets layout params suited to that
    // parent without being added to it, and inflate returns the layout's own root rather than the
    // parent; adding is left to the explicit step below.
    View root = inflater.inflate(R.layout.dialog_delete_invite_link, parent, false);
    // attachToParent true requires a non-null parent, since parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteInviteLinkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the throw below, and the return inside is the
    // only normal exit. So reaching the code after the block means id holds the first id that was
    // not found.
    missingId: {
      id = R.id.card;
      // findChildViewById looks below rootView, skipping rootView itself, and yields null when no
      // view carries the id.
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.card_cancel;
      MaterialCardView cardCancel = ViewBindings.findChildViewById(rootView, id);
      if (cardCancel == null) {
        break missingId;
      }

      id = R.id.cvLoading;
      MaterialCardView cvLoading = ViewBindings.findChildViewById(rootView, id);
      if (cvLoading == null) {
        break missingId;
      }

      id = R.id.llMenu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvDeleteLinkMessage;
      TextView tvDeleteLinkMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteLinkMessage == null) {
        break missingId;
      }

      id = R.id.tvDeletingInvitation;
      TextView tvDeletingInvitation = ViewBindings.findChildViewById(rootView, id);
      if (tvDeletingInvitation == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new DeleteInviteLinkBinding((FrameLayout) rootView, card, cardCancel, cvLoading,
          llMenu, tvCancel, tvDelete, tvDeleteLinkMessage, tvDeletingInvitation);
    }
    // Example: if tvDelete is absent, the first five lookups succeed and id is left at
    // R.id.tvDelete. The message then names that resource in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
