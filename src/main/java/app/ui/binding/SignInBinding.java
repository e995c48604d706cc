/*
 * Gives typed access to the sign-in screen, which has email and password fields inside input
 * layouts, a sign-in button, a cover image, several text labels, a scroll container and a shimmer
 * layout. bind is its only factory, so the layout is inflated by the caller. bind resolves all
 * fifteen children by id and returns a holder only when each one is present. Otherwise it throws a
 * NullPointerException naming the first missing id. Callers read the fields to wire input, clicks
 * and loading state.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatButton;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;
import com.evrinex.evrinex.core.common.view.ui.RWTextInputLayout;

public final class SignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TranslatableCompatTextView copyrightLabel;

  /**
   * This is found under the id default_sign_in_root, but it is a child of the ConstraintLayout
   * root and not the root itself.
   */
  @NonNull
  public final ScrollView signInScroll;

  /**
   * This is a ShimmerFrameLayout found under the id disabled_screen.
   */
  @NonNull
  public final ShimmerFrameLayout disabledScreen;

  @NonNull
  public final TextInputEditText emailEditor;

  /**
   * This input layout is found under the id email_hint, and its text field is found separately as
   * emailEditor.
   */
  @NonNull
  public final RWTextInputLayout emailLayout;

  @NonNull
  public final LinearLayout footerLabels;

  @NonNull
  public final TranslatableCompatTextView forgotPasswordLabel;

  @NonNull
  public final TranslatableCompatTextView noAccountLabel;

  @NonNull
  public final TextInputEditText passwordEditor;

  /**
   * This pairs with passwordEditor in the same way, and is found under the id password_hint.
   */
  @NonNull
  public final RWTextInputLayout passwordLayout;

  @NonNull
  public final TranslatableCompatTextView privacyPolicyLabel;

  @NonNull
  public final TranslatableCompatButton signInButton;

  @NonNull
  public final ImageView signInCover;

  @NonNull
  public final TranslatableCompatTextView signInLabel;

  @NonNull
  public final TranslatableCompatTextView termsLabel;

  private SignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull TranslatableCompatTextView copyrightLabel, @NonNull ScrollView signInScroll,
      @NonNull ShimmerFrameLayout disabledScreen, @NonNull TextInputEditText emailEditor,
      @NonNull RWTextInputLayout emailLayout, @NonNull LinearLayout footerLabels,
      @NonNull TranslatableCompatTextView forgotPasswordLabel,
      @NonNull TranslatableCompatTextView noAccountLabel, @NonNull TextInputEditText passwordEditor,
      @NonNull RWTextInputLayout passwordLayout,
      @NonNull TranslatableCompatTextView privacyPolicyLabel,
      @NonNull TranslatableCompatButton signInButton, @NonNull ImageView signInCover,
      @NonNull TranslatableCompatTextView signInLabel, @NonNull TranslatableCompatTextView termsLabel) {
    this.rootView = rootView;
    this.copyrightLabel = copyrightLabel;
    this.signInScroll = signInScroll;
    this.disabledScreen = disabledScreen;
    this.emailEditor = emailEditor;
    this.emailLayout = emailLayout;
    this.footerLabels = footerLabels;
    this.forgotPasswordLabel = forgotPasswordLabel;
    this.noAccountLabel = noAccountLabel;
    this.passwordEditor = passwordEditor;
    this.passwordLayout = passwordLayout;
    this.privacyPolicyLabel = privacyPolicyLabel;
    this.signInButton = signInButton;
    this.signInCover = signInCover;
    this.signInLabel = signInLabel;
    this.termsLabel = termsLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named below.
    int id;
    missingId: {
      id = R.id.copyright_label;
      TranslatableCompatTextView copyrightLabel = ViewBindings.findChildViewById(rootView, id);
      if (copyrightLabel == null) {
        break missingId;
      }

      id = R.id.default_sign_in_root;
      // The generic lookup means a view under this id that is not a ScrollView fails with
      // ClassCastException, not with the missing-view error. The same holds for every typed lookup
      // below.
      ScrollView signInScroll = ViewBindings.findChildViewById(rootView, id);
      if (signInScroll == null) {
        break missingId;
      }

      id = R.id.disabled_screen;
      ShimmerFrameLayout disabledScreen = ViewBindings.findChildViewById(rootView, id);
      if (disabledScreen == null) {
        break missingId;
      }

      id = R.id.email_editor;
      TextInputEditText emailEditor = ViewBindings.findChildViewById(rootView, id);
      if (emailEditor == null) {
        break missingId;
      }

      id = R.id.email_hint;
      // The type here is the custom input layout, so swapping in a standard input layout in the
      // XML breaks at this line.
      RWTextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.footer_labels;
      LinearLayout footerLabels = ViewBindings.findChildViewById(rootView, id);
      if (footerLabels == null) {
        break missingId;
      }

      id = R.id.forgot_password_label;
      TranslatableCompatTextView forgotPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordLabel == null) {
        break missingId;
      }

      id = R.id.no_account_label;
      TranslatableCompatTextView noAccountLabel = ViewBindings.findChildViewById(rootView, id);
      if (noAccountLabel == null) {
        break missingId;
      }

      id = R.id.password_editor;
      TextInputEditText passwordEditor = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditor == null) {
        break missingId;
      }

      id = R.id.password_hint;
      RWTextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.privacy_policy_label;
      TranslatableCompatTextView privacyPolicyLabel = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLabel == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      // The button is held as its custom translatable type, so a plain Button under this id fails
      // the same way.
      TranslatableCompatButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.sign_in_cover;
      ImageView signInCover = ViewBindings.findChildViewById(rootView, id);
      if (signInCover == null) {
        break missingId;
      }

      id = R.id.sign_in_label;
      TranslatableCompatTextView signInLabel = ViewBindings.findChildViewById(rootView, id);
      if (signInLabel == null) {
        break missingId;
      }

      id = R.id.terms_label;
      TranslatableCompatTextView termsLabel = ViewBindings.findChildViewById(rootView, id);
      if (termsLabel == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, and the arguments follow the
      // constructor's parameter order.
      return new SignInBinding((ConstraintLayout) rootView, copyrightLabel, signInScroll,
          disabledScreen, emailEditor, emailLayout, footerLabels, forgotPasswordLabel, noAccountLabel,
          passwordEditor, passwordLayout, privacyPolicyLabel, signInButton, signInCover, signInLabel,
          termsLabel);
    }
    // This is reached only through a break, with id left at the last lookup, which is the one that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
