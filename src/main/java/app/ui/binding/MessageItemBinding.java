/*
 * Binds one message row under a ConstraintLayout root: a rounded avatar, a title text and a
 * message text. bind looks up iv_avatar, tv_message and tv_title in that order. It returns them
 * with the root, or throws NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.joooonho.SelectableRoundedImageView;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SelectableRoundedImageView avatar;

  @NonNull
  public final TranslatableCompatTextView messageText;

  @NonNull
  public final TranslatableCompatTextView titleText;

  private MessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SelectableRoundedImageView avatar, @NonNull TranslatableCompatTextView messageText,
      @NonNull TranslatableCompatTextView titleText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      // The avatar must be a SelectableRoundedImageView or a subclass; any other view under
      // iv_avatar throws ClassCastException at this assignment rather than reaching the missing-id
      // path.
      SelectableRoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TranslatableCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Checked last, so if tv_message is also missing the error names tv_message, not tv_title.
      id = R.id.tv_title;
      TranslatableCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast runs only after all three children are found, so a wrong root type surfaces
      // as ClassCastException here.
      return new MessageItemBinding((ConstraintLayout) rootView, avatar, messageText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
