/*
 * Binds a small prompt layout with a translatable label and a sign-up button. bind looks up both
 * IDs, label first, throws with the first missing ID's resource name, and casts the root to
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatButton;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

/**
 * Binds the sign-up prompt layout with its label and sign-up button.
 */
public final class SignUpPromptBinding implements ViewBinding {
  /**
   * Root passed to bind; returned by getRoot.
   */
  @NonNull private final ConstraintLayout rootView;

  /**
   * Text view found under the ID label.
   */
  @NonNull public final TranslatableCompatTextView label;

  /**
   * Button found under the ID sign_up_button.
   */
  @NonNull public final TranslatableCompatButton signUpButton;

  private SignUpPromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull TranslatableCompatTextView label,
      @NonNull TranslatableCompatButton signUpButton) {
    this.rootView = rootView;
    this.label = label;
    this.signUpButton = signUpButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpPromptBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return; if both views are missing, label is reported because it is checked
    // first.
    missingId: {
      id = R.id.label;
      TranslatableCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.sign_up_button;
      TranslatableCompatButton signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new SignUpPromptBinding((ConstraintLayout) rootView, label, signUpButton);
    }
    // Resolves the failed ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
