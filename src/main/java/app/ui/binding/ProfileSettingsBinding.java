/*
 * Binds the profile settings screen: a ConstraintLayout root with eight required children,
 * including an app bar, a toolbar and its content block, a back arrow, a title, a save button, a
 * RecyclerView and a ShimmerFrameLayout. The inflate overloads create the tree and call bind. bind
 * resolves the children in a fixed order and either returns a fully populated binding or throws
 * with the first missing child's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class ProfileSettingsBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final AppBarLayout appBarLayout;
    public final ImageView arrowBack;
    /**
     * Looked up at disabled_screen and typed as ShimmerFrameLayout, so the layout must declare
     * that class there.
     */
    public final ShimmerFrameLayout disabledScreen;
    public final RecyclerView list;
    public final TranslatableCompatTextView navigationTitle;
    public final ImageView saveButton;
    public final Toolbar toolbar;
    public final RelativeLayout toolbarContent;

    private ProfileSettingsBinding(ConstraintLayout rootView,
            AppBarLayout appBarLayout, ImageView arrowBack,
            ShimmerFrameLayout disabledScreen, RecyclerView list,
            TranslatableCompatTextView navigationTitle, ImageView saveButton, Toolbar toolbar,
            RelativeLayout toolbarContent) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.arrowBack = arrowBack;
        this.disabledScreen = disabledScreen;
        this.list = list;
        this.navigationTitle = navigationTitle;
        this.saveButton = saveButton;
        this.toolbar = toolbar;
        this.toolbarContent = toolbarContent;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload with no parent, so nothing is attached and the root gets no layout
     * params from a container.
     */
    public static ProfileSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProfileSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false makes inflate return the layout root rather than the
        // parent, and bind requires that root. Attaching happens next, only when asked.
        View root = inflater.inflate(R.layout.layout_activity_profile_settings, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run in field order and the first null ends them. For example, a layout lacking both
     * save_button and toolbar reports save_button, since id still holds that value when the break
     * fires.
     */
    public static ProfileSettingsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.arrow_back;
            ImageView arrowBack = ViewBindings.findChildViewById(rootView, id);
            if (arrowBack == null) {
                break missingId;
            }

            id = R.id.disabled_screen;
            ShimmerFrameLayout disabledScreen = ViewBindings.findChildViewById(rootView, id);
            if (disabledScreen == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.navigation_title;
            TranslatableCompatTextView navigationTitle = ViewBindings.findChildViewById(rootView, id);
            if (navigationTitle == null) {
                break missingId;
            }

            id = R.id.save_button;
            ImageView saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Typed as the appcompat Toolbar, so a platform Toolbar at this id fails the implicit
            // cast with ClassCastException.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_content;
            RelativeLayout toolbarContent = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContent != null) {
                // Reached only after all eight lookups succeed. The root cast comes last, so a
                // root of a different ViewGroup type throws ClassCastException only here.
                return new ProfileSettingsBinding((ConstraintLayout) rootView, appBarLayout,
                        arrowBack, disabledScreen, list, navigationTitle, saveButton, toolbar,
                        toolbarContent);
            }
        }
        // Builds the message from the resource name of the last id tried, which is the id whose
        // lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
