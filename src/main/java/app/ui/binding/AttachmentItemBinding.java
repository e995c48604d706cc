/*
 * Gives typed access to the cover image, remove button and size text inside an attachment item
 * view that has already been inflated elsewhere, since only bind is offered here. A holder can be
 * created only through bind, and its three references are fixed once it is created.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.joooonho.SelectableRoundedImageView;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AttachmentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SelectableRoundedImageView coverImage;

  @NonNull
  public final AppCompatImageView removeButton;

  @NonNull
  public final TranslatableCompatTextView sizeText;

  private AttachmentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SelectableRoundedImageView coverImage, @NonNull AppCompatImageView removeButton,
      @NonNull TranslatableCompatTextView sizeText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.removeButton = removeButton;
    this.sizeText = sizeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, and a null result breaks out of this block; the
    // code after the block then reports whichever id was stored last. Example: the cover is found
    // but attachment_remove is missing, so id holds attachment_remove and the exception text ends
    // with a name like "<package>:id/attachment_remove".
    missingId: {
      id = R.id.attachment_cover;
      SelectableRoundedImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.attachment_remove;
      AppCompatImageView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.attachment_size;
      TranslatableCompatTextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      return new AttachmentItemBinding((ConstraintLayout) rootView, coverImage, removeButton,
          sizeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
