/*
 * Holds typed references to the views of the attributes screen, whose root is a LinearLayout with
 * an app bar, toolbar, info icon, title and subtitle texts and a RecyclerView. inflate builds the
 * view tree from R.layout.fragment_attributes and hands it to bind. bind looks up each required
 * child by id and returns a binding with all six children filled in, or it throws. Callers keep
 * the binding and reach views through its public final fields, and getRoot gives the view the
 * screen displays.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class AttributesFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ImageView infoIcon;

    @NonNull
    public final RecyclerView attributesList;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TranslatableCompatTextView subtitle;

    @NonNull
    public final TranslatableCompatTextView title;

    private AttributesFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull ImageView infoIcon,
            @NonNull RecyclerView attributesList, @NonNull Toolbar toolbar,
            @NonNull TranslatableCompatTextView subtitle, @NonNull TranslatableCompatTextView title) {
        this.root = rootView;
        this.appBarLayout = appBarLayout;
        this.infoIcon = infoIcon;
        this.attributesList = attributesList;
        this.toolbar = toolbar;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static AttributesFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false, so the inflater can still derive layout
        // params from it while returning the layout's own root. Attaching is left to the explicit
        // addView below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_attributes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AttributesFragmentBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block and set before every lookup, so after a break
        // it still holds the id of the view that was not found.
        int id;
        missingId:
        {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.ivInfo;
            ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
            if (infoIcon == null) {
                break missingId;
            }

            id = R.id.rvAttributes;
            RecyclerView attributesList = ViewBindings.findChildViewById(rootView, id);
            if (attributesList == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvSubtitle;
            TranslatableCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TranslatableCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast assumes the layout's top view is a LinearLayout; a root of another class
            // fails here with ClassCastException rather than with the missing-id message.
            return new AttributesFragmentBinding((LinearLayout) rootView, appBarLayout, infoIcon,
                    attributesList, toolbar, subtitle, title);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // Only the first missing view in lookup order is reported: with tvSubtitle absent, the
        // message names tvSubtitle and tvTitle is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
