/*
 * Binds the change-password screen: old, new and confirm password inputs, each inside an
 * RWTextInputLayout; a toolbar with back arrow, title and save icon; forgot and recover labels;
 * and their containers. inflate or inflateInto creates the tree from
 * layout_activity_change_password and hands its root to bind. bind resolves sixteen children by ID
 * and fails on the first absent one. The root is stored twice, as rootLayout for getRoot and as
 * contentLayout, so both names refer to the same ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;
import com.evrinex.evrinex.core.common.view.ui.RWTextInputLayout;

public final class ChangePasswordBinding implements ViewBinding {
    /**
     * This is the root passed to bind, cast to ConstraintLayout and returned by getRoot; every
     * other view field except contentLayout is found beneath it.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView arrowBackImage;

    @NonNull
    public final TextInputEditText confirmPasswordInput;

    @NonNull
    public final RWTextInputLayout confirmPasswordLayout;

    @NonNull
    public final LinearLayout fieldsContainer;

    @NonNull
    public final TranslatableCompatTextView labelForgot;

    @NonNull
    public final TranslatableCompatTextView labelRecover;

    @NonNull
    public final AppBarLayout mainAppbar;

    @NonNull
    public final TranslatableCompatTextView navigationTitle;

    @NonNull
    public final TextInputEditText newPasswordInput;

    @NonNull
    public final RWTextInputLayout newPasswordLayout;

    @NonNull
    public final TextInputEditText oldPasswordInput;

    @NonNull
    public final RWTextInputLayout oldPasswordLayout;

    /**
     * Not looked up by ID: bind assigns the root view itself here, so this is the same object as
     * rootLayout and getRoot(). Any change made through one name, such as padding or constraints,
     * is seen through the other.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RelativeLayout recoverRoot;

    @NonNull
    public final ImageView saveButton;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RelativeLayout toolbarContent;

    private ChangePasswordBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView arrowBackImage,
            @NonNull TextInputEditText confirmPasswordInput,
            @NonNull RWTextInputLayout confirmPasswordLayout,
            @NonNull LinearLayout fieldsContainer,
            @NonNull TranslatableCompatTextView labelForgot,
            @NonNull TranslatableCompatTextView labelRecover,
            @NonNull AppBarLayout mainAppbar,
            @NonNull TranslatableCompatTextView navigationTitle,
            @NonNull TextInputEditText newPasswordInput,
            @NonNull RWTextInputLayout newPasswordLayout,
            @NonNull TextInputEditText oldPasswordInput,
            @NonNull RWTextInputLayout oldPasswordLayout,
            @NonNull ConstraintLayout contentLayout,
            @NonNull RelativeLayout recoverRoot,
            @NonNull ImageView saveButton,
            @NonNull Toolbar toolbar,
            @NonNull RelativeLayout toolbarContent
    ) {
        this.rootLayout = rootLayout;
        this.arrowBackImage = arrowBackImage;
        this.confirmPasswordInput = confirmPasswordInput;
        this.confirmPasswordLayout = confirmPasswordLayout;
        this.fieldsContainer = fieldsContainer;
        this.labelForgot = labelForgot;
        this.labelRecover = labelRecover;
        this.mainAppbar = mainAppbar;
        this.navigationTitle = navigationTitle;
        this.newPasswordInput = newPasswordInput;
        this.newPasswordLayout = newPasswordLayout;
        this.oldPasswordInput = oldPasswordInput;
        this.oldPasswordLayout = oldPasswordLayout;
        this.contentLayout = contentLayout;
        this.recoverRoot = recoverRoot;
        this.saveButton = saveButton;
        this.toolbar = toolbar;
        this.toolbarContent = toolbarContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ChangePasswordBinding bind(@NonNull View rootView) {
        // Lookups run in declaration order and stop at the first absent ID. If both arrow_back and
        // toolbar are absent, only arrow_back is reported. findChildViewById looks only beneath
        // rootView, which is why the root is assigned to contentLayout directly instead of being
        // looked up.
        int id;
        ImageView arrowBackImage = ViewBindings.findChildViewById(rootView, R.id.arrow_back);
        if (arrowBackImage == null) {
            id = R.id.arrow_back;
            throw missingId(rootView, id);
        }
        TextInputEditText confirmPasswordInput = ViewBindings.findChildViewById(rootView, R.id.confirm_password);
        if (confirmPasswordInput == null) {
            id = R.id.confirm_password;
            throw missingId(rootView, id);
        }
        // The input layout and its edit text are resolved separately by their own IDs; both must
        // exist, and nothing here checks that one contains the other.
        RWTextInputLayout confirmPasswordLayout = ViewBindings.findChildViewById(rootView,
                R.id.confirm_password_input_layout);
        if (confirmPasswordLayout == null) {
            id = R.id.confirm_password_input_layout;
            throw missingId(rootView, id);
        }
        LinearLayout fieldsContainer = ViewBindings.findChildViewById(rootView, R.id.fields_container);
        if (fieldsContainer == null) {
            id = R.id.fields_container;
            throw missingId(rootView, id);
        }
        TranslatableCompatTextView labelForgot = ViewBindings.findChildViewById(rootView, R.id.label_forgot);
        if (labelForgot == null) {
            id = R.id.label_forgot;
            throw missingId(rootView, id);
        }
        TranslatableCompatTextView labelRecover = ViewBindings.findChildViewById(rootView, R.id.label_recover);
        if (labelRecover == null) {
            id = R.id.label_recover;
            throw missingId(rootView, id);
        }
        AppBarLayout mainAppbar = ViewBindings.findChildViewById(rootView, R.id.main_appbar);
        if (mainAppbar == null) {
            id = R.id.main_appbar;
            throw missingId(rootView, id);
        }
        TranslatableCompatTextView navigationTitle = ViewBindings.findChildViewById(rootView, R.id.navigation_title);
        if (navigationTitle == null) {
            id = R.id.navigation_title;
            throw missingId(rootView, id);
        }
        TextInputEditText newPasswordInput = ViewBindings.findChildViewById(rootView, R.id.new_password);
        if (newPasswordInput == null) {
            id = R.id.new_password;
            throw missingId(rootView, id);
        }
        RWTextInputLayout newPasswordLayout = ViewBindings.findChildViewById(rootView,
                R.id.new_password_input_layout);
        if (newPasswordLayout == null) {
            id = R.id.new_password_input_layout;
            throw missingId(rootView, id);
        }
        TextInputEditText oldPasswordInput = ViewBindings.findChildViewById(rootView, R.id.old_password);
        if (oldPasswordInput == null) {
            id = R.id.old_password;
            throw missingId(rootView, id);
        }
        RWTextInputLayout oldPasswordLayout = ViewBindings.findChildViewById(rootView,
                R.id.old_password_input_layout);
        if (oldPasswordLayout == null) {
            id = R.id.old_password_input_layout;
            throw missingId(rootView, id);
        }
        // The content layout is the root view itself
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
        RelativeLayout recoverRoot = ViewBindings.findChildViewById(rootView, R.id.recover_root);
        if (recoverRoot == null) {
            id = R.id.recover_root;
            throw missingId(rootView, id);
        }
        ImageView saveButton = ViewBindings.findChildViewById(rootView, R.id.save_button);
        if (saveButton == null) {
            id = R.id.save_button;
            throw missingId(rootView, id);
        }
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) {
            id = R.id.toolbar;
            throw missingId(rootView, id);
        }
        RelativeLayout toolbarContent = ViewBindings.findChildViewById(rootView, R.id.toolbar_content);
        if (toolbarContent == null) {
            id = R.id.toolbar_content;
            throw missingId(rootView, id);
        }
        // The root is cast twice, here and for contentLayout, and both casts yield the same
        // reference. A root of another type fails with ClassCastException before this line.
        return new ChangePasswordBinding((ConstraintLayout) rootView, arrowBackImage,
                confirmPasswordInput, confirmPasswordLayout, fieldsContainer, labelForgot,
                labelRecover, mainAppbar, navigationTitle, newPasswordInput, newPasswordLayout,
                oldPasswordInput, oldPasswordLayout, contentLayout, recoverRoot, saveButton,
                toolbar, toolbarContent);
    }

    /**
     * Creates a detached tree: with a null parent, the root's layout_ attributes have no container
     * to be resolved against, and nothing is attached.
     */
    @NonNull
    public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false, so a given parent only supplies LayoutParams for
     * the root; attaching happens separately through addView. When attachToParent is true, parent
     * must be non-null, because addView is called on it directly.
     */
    @NonNull
    public static ChangePasswordBinding inflateInto(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_activity_change_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach. If a child is missing, the exception is thrown while the
        // root is already added to parent.
        return bind(root);
    }

    /**
     * Builds the exception that bind throws, with a message such as "Missing required view with
     * ID: " followed by the resource's package:id/entry name. getResourceName throws
     * Resources.NotFoundException instead if the ID is unknown.
     */
    private static NullPointerException missingId(View rootView, int id) {
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
