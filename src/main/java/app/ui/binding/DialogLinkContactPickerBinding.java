/*
 * Holds direct references to the views of the link-contact picker dialog so callers reach them
 * without repeated lookups. A caller either inflates the layout through inflate, which then hands
 * the root to bind, or passes an already inflated root straight to bind. bind looks up six
 * required child views by ID in a fixed order and throws a NullPointerException naming the first
 * one that is absent. On success it passes those views and the root, cast to ConstraintLayout, to
 * the private constructor, which stores them in final fields.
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

public final class DialogLinkContactPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final MaterialCardView cardCancel;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView createNewText;

  @NonNull
  public final TextView linkExistingText;

  @NonNull
  public final TextView titleText;

  private DialogLinkContactPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView card, @NonNull MaterialCardView cardCancel,
      @NonNull TextView cancelText, @NonNull TextView createNewText,
      @NonNull TextView linkExistingText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.card = card;
    this.cardCancel = cardCancel;
    this.cancelText = cancelText;
    this.createNewText = createNewText;
    this.linkExistingText = linkExistingText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLinkContactPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it; attaching is left
    // false here and done by addView below, so when attachToParent is true the parent must not be
    // null.
    View root = inflater.inflate(R.layout.dialog_link_contact_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLinkContactPickerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so breaking out of this labeled block leaves id
    // holding the first missing view's ID, which the code after the block turns into a name for
    // the error message.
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
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tvCreateNew;
      TextView createNewText = ViewBindings.findChildViewById(rootView, id);
      if (createNewText == null) {
        break missingId;
      }

      id = R.id.tvLinkExisting;
      TextView linkExistingText = ViewBindings.findChildViewById(rootView, id);
      if (linkExistingText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type makes this
      // line throw ClassCastException instead of the missing-view error.
      return new DialogLinkContactPickerBinding((ConstraintLayout) rootView, card, cardCancel,
          cancelText, createNewText, linkExistingText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
