/*
 * Gives typed access to a ConstraintLayout root and its two ImageView children, back_button and
 * sign_up_cover. bind checks them in that order and throws NullPointerException naming the first
 * missing ID; otherwise it casts the root and passes both views to the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

public final class SignUpCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView signUpCover;

  private SignUpCoverBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull ImageView signUpCover) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.signUpCover = signUpCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpCoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.sign_up_cover;
      ImageView signUpCover = ViewBindings.findChildViewById(rootView, id);
      if (signUpCover == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the root is not a ConstraintLayout, and it
      // is checked only after both images are found.
      return new SignUpCoverBinding((ConstraintLayout) rootView, backButton, signUpCover);
    }
    // Example: with back_button absent, id is never advanced to sign_up_cover, so the message
    // names back_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
