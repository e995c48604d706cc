/*
 * Binds the rules-agreement screen: a cover image, a title and subtitle, a rules WebView inside a
 * NestedScrollView, two RWCheckBoxLayout consents, cancel and confirm buttons, and a
 * ShimmerFrameLayout. inflate or inflateInto creates the tree from layout_rules_agree_activity and
 * passes the root to bind. bind resolves ten children by ID, stops at the first absent one, and
 * casts the root to ConstraintLayout. The title is the only child whose ID comes from
 * com.evrinex.core.R instead of this app's R.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatButton;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatButtonWhite;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;
import com.evrinex.evrinex.core.common.view.ui.RWCheckBoxLayout;

public final class RulesAgreeBinding implements ViewBinding {
    /**
     * This is the root passed to bind, cast to ConstraintLayout and returned by getRoot; every
     * public view field is a descendant of it.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TranslatableCompatButtonWhite cancelButton;

    @NonNull
    public final TranslatableCompatButton confirmButton;

    @NonNull
    public final ImageView coverImage;

    /**
     * Typed as ShimmerFrameLayout from the Shimmer library, so callers can start or stop its
     * shimmer animation directly through this field.
     */
    @NonNull
    public final ShimmerFrameLayout disabledScreen;

    /**
     * The two consent boxes are separate RWCheckBoxLayout instances found by their own IDs. bind
     * does not link their states.
     */
    @NonNull
    public final RWCheckBoxLayout emailConsentCheckbox;

    @NonNull
    public final RWCheckBoxLayout rulesAgreedCheckbox;

    @NonNull
    public final WebView rulesWebView;

    @NonNull
    public final NestedScrollView scrollParent;

    @NonNull
    public final TranslatableCompatTextView subtitle;

    @NonNull
    public final TextView title;

    private RulesAgreeBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TranslatableCompatButtonWhite cancelButton,
            @NonNull TranslatableCompatButton confirmButton,
            @NonNull ImageView coverImage,
            @NonNull ShimmerFrameLayout disabledScreen,
            @NonNull RWCheckBoxLayout emailConsentCheckbox,
            @NonNull RWCheckBoxLayout rulesAgreedCheckbox,
            @NonNull WebView rulesWebView,
            @NonNull NestedScrollView scrollParent,
            @NonNull TranslatableCompatTextView subtitle,
            @NonNull TextView title
    ) {
        this.rootLayout = rootLayout;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.coverImage = coverImage;
        this.disabledScreen = disabledScreen;
        this.emailConsentCheckbox = emailConsentCheckbox;
        this.rulesAgreedCheckbox = rulesAgreedCheckbox;
        this.rulesWebView = rulesWebView;
        this.scrollParent = scrollParent;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RulesAgreeBinding bind(@NonNull View rootView) {
        // Children are resolved in declaration order, so with several absent only the first is
        // reported. For example, if cancel_button and subtitle are both absent, the message names
        // cancel_button.
        int id;
        TranslatableCompatButtonWhite cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancel_button);
        if (cancelButton == null) {
            id = R.id.cancel_button;
            throw missingId(rootView, id);
        }
        TranslatableCompatButton confirmButton = ViewBindings.findChildViewById(rootView, R.id.confirm_button);
        if (confirmButton == null) {
            id = R.id.confirm_button;
            throw missingId(rootView, id);
        }
        ImageView coverImage = ViewBindings.findChildViewById(rootView, R.id.cover);
        if (coverImage == null) {
            id = R.id.cover;
            throw missingId(rootView, id);
        }
        ShimmerFrameLayout disabledScreen = ViewBindings.findChildViewById(rootView, R.id.disabled_screen);
        if (disabledScreen == null) {
            id = R.id.disabled_screen;
            throw missingId(rootView, id);
        }
        RWCheckBoxLayout emailConsentCheckbox = ViewBindings.findChildViewById(rootView, R.id.email_consent_checkbox);
        if (emailConsentCheckbox == null) {
            id = R.id.email_consent_checkbox;
            throw missingId(rootView, id);
        }
        RWCheckBoxLayout rulesAgreedCheckbox = ViewBindings.findChildViewById(rootView, R.id.rules_agreed_checkbox);
        if (rulesAgreedCheckbox == null) {
            id = R.id.rules_agreed_checkbox;
            throw missingId(rootView, id);
        }
        WebView rulesWebView = ViewBindings.findChildViewById(rootView, R.id.rules_web_view);
        if (rulesWebView == null) {
            id = R.id.rules_web_view;
            throw missingId(rootView, id);
        }
        NestedScrollView scrollParent = ViewBindings.findChildViewById(rootView, R.id.scroll_parent);
        if (scrollParent == null) {
            id = R.id.scroll_parent;
            throw missingId(rootView, id);
        }
        TranslatableCompatTextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
        if (subtitle == null) {
            id = R.id.subtitle;
            throw missingId(rootView, id);
        }
        // Uses com.evrinex.core.R.id.title, not R.id.title. Switching the R class could change
        // the numeric ID and break the lookup.
        TextView title = ViewBindings.findChildViewById(rootView, com.evrinex.core.R.id.title);
        if (title == null) {
            // The same core ID is passed to missingId, so the message shows the resource name from
            // the core package rather than from the app package.
            id = com.evrinex.core.R.id.title;
            throw missingId(rootView, id);
        }
        // The cast to ConstraintLayout runs after all ten lookups. A root of another type fails
        // with ClassCastException rather than with a missing-ID error.
        return new RulesAgreeBinding((ConstraintLayout) rootView, cancelButton, confirmButton,
                coverImage, disabledScreen, emailConsentCheckbox, rulesAgreedCheckbox, rulesWebView,
                scrollParent, subtitle, title);
    }

    /**
     * Inflates with no parent, so the root is detached and its layout_ attributes are not resolved
     * against any container.
     */
    @NonNull
    public static RulesAgreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false, so a given parent only supplies LayoutParams;
     * attaching is a separate addView. parent must be non-null when attachToParent is true,
     * because addView is called on it directly.
     */
    @NonNull
    public static RulesAgreeBinding inflateInto(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_rules_agree_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a child is missing the root is already inside parent
        // when the exception is thrown.
        return bind(root);
    }

    /**
     * Returns the exception for bind to throw, with the full package:id/entry resource name
     * appended to the message. getResourceName throws Resources.NotFoundException instead for an
     * unknown ID.
     */
    private static NullPointerException missingId(View rootView, int id) {
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
