/*
 * Gives typed access to the seventeen child views of an account status screen whose root is a
 * ConstraintLayout, so callers read fields instead of looking views up by id. bind walks the
 * root's descendants in a fixed order, one id per field, and stops at the first id it cannot find.
 * Only when every lookup succeeds does it cast the root and hand all views to the private
 * constructor. A missing view therefore ends in an exception naming that view's resource entry,
 * never in a binding with null fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatButtonWhite;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding layout
 */
public final class AccountStatusBinding implements ViewBinding {
    /**
     * The layout root that bind received, kept private and exposed only through getRoot with its
     * concrete ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field is assigned once by the constructor, and bind checks every lookup for null
     * before calling it, so every field of an instance bind returns is non-null.
     */
    @NonNull
    public final TranslatableCompatTextView backToSignInLabel;

    @NonNull
    public final RelativeLayout checkBoxEmail;

    @NonNull
    public final ImageView checkBoxIconEmail;

    @NonNull
    public final ImageView checkBoxIconUser;

    @NonNull
    public final RelativeLayout checkBoxUser;

    @NonNull
    public final ImageView cover;

    /**
     * Held as a plain View because the divider is only found by id and no widget behaviour is
     * needed from it.
     */
    @NonNull
    public final View emailDivider;

    @NonNull
    public final TranslatableCompatTextView emailStatusLabel;

    @NonNull
    public final RelativeLayout emailStatusLabelRoot;

    @NonNull
    public final RelativeLayout emailStatusRoot;

    @NonNull
    public final TranslatableCompatTextView headingText;

    @NonNull
    public final TranslatableCompatButtonWhite openMailAppButton;

    @NonNull
    public final TranslatableCompatTextView resendEmailLabel;

    @NonNull
    public final View userDivider;

    @NonNull
    public final TranslatableCompatTextView userStatusLabel;

    @NonNull
    public final RelativeLayout userStatusLabelRoot;

    @NonNull
    public final RelativeLayout userStatusRoot;

    /**
     * Private so that bind is the only way to build an instance, which keeps the non-null
     * guarantee on every field.
     */
    private AccountStatusBinding(@NonNull ConstraintLayout rootView,
                                @NonNull TranslatableCompatTextView backToSignInLabel,
                                @NonNull RelativeLayout checkBoxEmail,
                                @NonNull ImageView checkBoxIconEmail,
                                @NonNull ImageView checkBoxIconUser,
                                @NonNull RelativeLayout checkBoxUser, @NonNull ImageView cover,
                                @NonNull View emailDivider,
                                @NonNull TranslatableCompatTextView emailStatusLabel,
                                @NonNull RelativeLayout emailStatusLabelRoot,
                                @NonNull RelativeLayout emailStatusRoot,
                                @NonNull TranslatableCompatTextView headingText,
                                @NonNull TranslatableCompatButtonWhite openMailAppButton,
                                @NonNull TranslatableCompatTextView resendEmailLabel,
                                @NonNull View userDivider,
                                @NonNull TranslatableCompatTextView userStatusLabel,
                                @NonNull RelativeLayout userStatusLabelRoot,
                                @NonNull RelativeLayout userStatusRoot) {
        this.rootView = rootView;
        this.backToSignInLabel = backToSignInLabel;
        this.checkBoxEmail = checkBoxEmail;
        this.checkBoxIconEmail = checkBoxIconEmail;
        this.checkBoxIconUser = checkBoxIconUser;
        this.checkBoxUser = checkBoxUser;
        this.cover = cover;
        this.emailDivider = emailDivider;
        this.emailStatusLabel = emailStatusLabel;
        this.emailStatusLabelRoot = emailStatusLabelRoot;
        this.emailStatusRoot = emailStatusRoot;
        this.headingText = headingText;
        this.openMailAppButton = openMailAppButton;
        this.resendEmailLabel = resendEmailLabel;
        this.userDivider = userDivider;
        this.userStatusLabel = userStatusLabel;
        this.userStatusLabelRoot = userStatusLabelRoot;
        this.userStatusRoot = userStatusRoot;
    }

    /**
     * Narrows the View return type of ViewBinding to ConstraintLayout, so callers get the concrete
     * root without casting.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Precondition: rootView must be this screen's ConstraintLayout root with every listed id
     * among its descendants. Example: if check_box_user is absent, the first four lookups succeed
     * and the fifth returns null. id still holds R.id.check_box_user, so the exception names that
     * entry.
     */
    @NonNull
    public static AccountStatusBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Any break jumps past the return straight to the error code after the block, so every
        // failed lookup shares one reporting path.
        missingId: {
            id = R.id.back_to_sign_in_label;
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself, and yields null when nothing matches. Its generic result is
            // assigned to the declared type, so a view of another class under this id fails here
            // with ClassCastException.
            TranslatableCompatTextView backToSignInLabel = ViewBindings.findChildViewById(rootView, id);
            if (backToSignInLabel == null) {
                break missingId;
            }

            id = R.id.check_box_email;
            RelativeLayout checkBoxEmail = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxEmail == null) {
                break missingId;
            }

            id = R.id.check_box_icon_email;
            ImageView checkBoxIconEmail = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxIconEmail == null) {
                break missingId;
            }

            id = R.id.check_box_icon_user;
            ImageView checkBoxIconUser = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxIconUser == null) {
                break missingId;
            }

            id = R.id.check_box_user;
            RelativeLayout checkBoxUser = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxUser == null) {
                break missingId;
            }

            // Lookups run in field order; when several ids are absent, only the first one in this
            // order is reported.
            id = R.id.cover;
            ImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.email_divider;
            View emailDivider = ViewBindings.findChildViewById(rootView, id);
            if (emailDivider == null) {
                break missingId;
            }

            id = R.id.email_status_label;
            TranslatableCompatTextView emailStatusLabel = ViewBindings.findChildViewById(rootView, id);
            if (emailStatusLabel == null) {
                break missingId;
            }

            id = R.id.email_status_label_root;
            RelativeLayout emailStatusLabelRoot = ViewBindings.findChildViewById(rootView, id);
            if (emailStatusLabelRoot == null) {
                break missingId;
            }

            id = R.id.email_status_root;
            RelativeLayout emailStatusRoot = ViewBindings.findChildViewById(rootView, id);
            if (emailStatusRoot == null) {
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

            id = R.id.user_divider;
            View userDivider = ViewBindings.findChildViewById(rootView, id);
            if (userDivider == null) {
                break missingId;
            }

            id = R.id.user_status_label;
            TranslatableCompatTextView userStatusLabel = ViewBindings.findChildViewById(rootView, id);
            if (userStatusLabel == null) {
                break missingId;
            }

            id = R.id.user_status_label_root;
            RelativeLayout userStatusLabelRoot = ViewBindings.findChildViewById(rootView, id);
            if (userStatusLabelRoot == null) {
                break missingId;
            }

            id = R.id.user_status_root;
            RelativeLayout userStatusRoot = ViewBindings.findChildViewById(rootView, id);
            if (userStatusRoot == null) {
                break missingId;
            }

            // Reached only after all seventeen lookups succeeded. The cast throws
            // ClassCastException if the root is not a ConstraintLayout, even though every child
            // was found.
            return new AccountStatusBinding((ConstraintLayout) rootView, backToSignInLabel,
                    checkBoxEmail, checkBoxIconEmail, checkBoxIconUser, checkBoxUser, cover,
                    emailDivider, emailStatusLabel, emailStatusLabelRoot, emailStatusRoot,
                    headingText, openMailAppButton, resendEmailLabel, userDivider, userStatusLabel,
                    userStatusLabelRoot, userStatusRoot);
        }
        // Turns the int id of the failed lookup into its resource entry name for the message. id
        // is assigned before every lookup, so it always names the view that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is signalled with NullPointerException carrying the entry name, rather
        // than by returning a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
