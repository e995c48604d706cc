/*
 * Gives typed access to the account deletion dialog layout: a cancel card and three translatable
 * labels under a LinearLayout root. inflate builds the view tree from the layout resource and
 * passes its root to bind, which resolves each child by id in a fixed order. The resulting object
 * only stores references, and getRoot returns the root for display.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class AccountDeletionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardCancel;

  @NonNull
  public final TranslatableCompatTextView cancelLabel;

  @NonNull
  public final TranslatableCompatTextView deleteLabel;

  @NonNull
  public final TranslatableCompatTextView titleLabel;

  private AccountDeletionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardCancel, @NonNull TranslatableCompatTextView cancelLabel,
      @NonNull TranslatableCompatTextView deleteLabel,
      @NonNull TranslatableCompatTextView titleLabel) {
    this.rootView = rootView;
    this.cardCancel = cardCancel;
    this.cancelLabel = cancelLabel;
    this.deleteLabel = deleteLabel;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDeletionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards means parent, when given,
    // only supplies layout params, and the view joins it only on request; attachToParent true with
    // a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_account_deletion_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountDeletionDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run card_cancel, tvCancel, tvDelete, tvTitle; if the card is found but tvDelete is
    // not, id equals tvDelete when the break fires, so the message names that resource.
    missingId: {
      id = R.id.card_cancel;
      CardView cardCancel = ViewBindings.findChildViewById(rootView, id);
      if (cardCancel == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TranslatableCompatTextView cancelLabel = ViewBindings.findChildViewById(rootView, id);
      if (cancelLabel == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TranslatableCompatTextView deleteLabel = ViewBindings.findChildViewById(rootView, id);
      if (deleteLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TranslatableCompatTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new AccountDeletionDialogBinding((LinearLayout) rootView, cardCancel, cancelLabel, deleteLabel, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
