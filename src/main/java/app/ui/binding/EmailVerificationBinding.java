/*
 * Binds the email verification screen's ConstraintLayout root and its five named children: three
 * text views, a cover image and a button. bind searches the views under rootView for each id in
 * turn and builds the binding only when every one is present. Otherwise it turns the failing id
 * into a resource name and throws, so callers either get every field filled in or no binding at
 * all. Holding on to the result keeps these references valid for as long as that view hierarchy
 * lives.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatButtonWhite;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class EmailVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * This field and headingText and resendEmailLabel are declared as TranslatableCompatTextView, so
   * the views under those ids must be of that class. Any other class fails with ClassCastException
   * where bind assigns the lookup result, not with the missing-view message.
   */
  @NonNull
  public final TranslatableCompatTextView additionalText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TranslatableCompatTextView headingText;

  /**
   * Found under open_mail_app_button. Its type is TranslatableCompatButtonWhite, so a plain button
   * with that id fails at the assignment in bind.
   */
  @NonNull
  public final TranslatableCompatButtonWhite openMailAppButton;

  @NonNull
  public final TranslatableCompatTextView resendEmailLabel;

  private EmailVerificationBinding(@NonNull ConstraintLayout root,
      @NonNull TranslatableCompatTextView additionalText, @NonNull ImageView coverImage,
      @NonNull TranslatableCompatTextView headingText,
      @NonNull TranslatableCompatButtonWhite openMailAppButton,
      @NonNull TranslatableCompatTextView resendEmailLabel) {
    this.root = root;
    this.additionalText = additionalText;
    this.coverImage = coverImage;
    this.headingText = headingText;
    this.openMailAppButton = openMailAppButton;
    this.resendEmailLabel = resendEmailLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmailVerificationBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the id before searching, so after a break the variable still names the
    // lookup that failed. For example, if only cover is absent, id equals R.id.cover when the
    // block is left.
    missingId: {
      id = R.id.additional_text;
      TranslatableCompatTextView additionalText = ViewBindings.findChildViewById(rootView, id);
      if (additionalText == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.heading_text;
      TranslatableCompatTextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.open_mail_app_button;
      TranslatableCompatButtonWhite openMailAppButton = ViewBindings.findChildViewById(rootView, id);
      if (openMailAppButton == null) {
        break missingId;
      }

      id = R.id.resend_email_label;
      TranslatableCompatTextView resendEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (resendEmailLabel == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root cast assumes the inflated layout's
      // top view is a ConstraintLayout.
      return new EmailVerificationBinding((ConstraintLayout) rootView, additionalText, coverImage,
          headingText, openMailAppButton, resendEmailLabel);
    }
    // getResourceName expands the numeric id into its full name, such as package:id/cover, which
    // makes the thrown message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
