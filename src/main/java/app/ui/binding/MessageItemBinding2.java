/*
 * Binds a ConstraintLayout message row holding an avatar image, a message text and a title text;
 * both texts are TranslatableCompatTextView. bind finds the three children in order and builds the
 * binding. The first child not found stops the process with a NullPointerException carrying its
 * resource name.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.joooonho.SelectableRoundedImageView;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class MessageItemBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SelectableRoundedImageView ivAvatar;

  @NonNull
  public final TranslatableCompatTextView tvMessage;

  @NonNull
  public final TranslatableCompatTextView tvTitle;

  private MessageItemBinding2(@NonNull ConstraintLayout rootView,
      @NonNull SelectableRoundedImageView ivAvatar,
      @NonNull TranslatableCompatTextView tvMessage,
      @NonNull TranslatableCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // Lookups are checked in field order: with tv_message and tv_title both missing, the error
    // names tv_message, and tv_title is never searched.
    missingId: {
      id = R.id.iv_avatar;
      SelectableRoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TranslatableCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The generic lookup is cast to the declared type at this assignment, so a plain TextView
      // carrying tv_title fails with ClassCastException rather than the missing-view error.
      TranslatableCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MessageItemBinding2((ConstraintLayout) rootView, ivAvatar, tvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
