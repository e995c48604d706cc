/*
 * Wraps an already inflated view tree holding a list, a container with a web view, a divider and a
 * title, and exposes each child as a typed field. bind is the only way in. It looks up every child
 * under the given root and throws before any object is built if one is absent. It then casts the
 * root itself to ConstraintLayout for getRoot. The tree has to be created elsewhere and its root
 * passed in.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

public final class AttributesDescriptionBinding implements ViewBinding {
    /**
     * This is the same object that was passed to bind, kept private and returned by getRoot; all
     * public fields are descendants of it.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView attributesList;

    @NonNull
    public final FrameLayout descriptionContainer;

    @NonNull
    public final WebView descriptionWebView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView titleText;

    private AttributesDescriptionBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull RecyclerView attributesList,
            @NonNull FrameLayout descriptionContainer,
            @NonNull WebView descriptionWebView,
            @NonNull View divider,
            @NonNull TextView titleText
    ) {
        this.rootLayout = rootLayout;
        this.attributesList = attributesList;
        this.descriptionContainer = descriptionContainer;
        this.descriptionWebView = descriptionWebView;
        this.divider = divider;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AttributesDescriptionBinding bind(@NonNull View rootView) {
        // Children are checked in a fixed order, so when several are absent only the first one is
        // named. For example, with both attributes_list and title_text absent, only
        // attributes_list is reported. ViewBindings.findChildViewById searches beneath the root
        // and never matches the root itself.
        int id;
        RecyclerView attributesList = ViewBindings.findChildViewById(rootView, R.id.attributes_list);
        if (attributesList == null) {
            id = R.id.attributes_list;
            throw missingId(rootView, id);
        }
        FrameLayout descriptionContainer = ViewBindings.findChildViewById(rootView, R.id.description_container);
        if (descriptionContainer == null) {
            id = R.id.description_container;
            throw missingId(rootView, id);
        }
        WebView descriptionWebView = ViewBindings.findChildViewById(rootView, R.id.description_web_view);
        if (descriptionWebView == null) {
            id = R.id.description_web_view;
            throw missingId(rootView, id);
        }
        View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
        if (divider == null) {
            id = R.id.divider;
            throw missingId(rootView, id);
        }
        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
        if (titleText == null) {
            id = R.id.title_text;
            throw missingId(rootView, id);
        }
        // The cast runs only after every lookup succeeds. A root that is not a ConstraintLayout
        // therefore fails here with ClassCastException rather than with a missing-ID error.
        return new AttributesDescriptionBinding((ConstraintLayout) rootView, attributesList,
                descriptionContainer, descriptionWebView, divider, titleText);
    }

    /**
     * Returns the exception instead of throwing it, so callers write throw missingId(...) and the
     * compiler sees that the branch ends. The message carries the full resource name in
     * package:type/entry form. getResourceName throws Resources.NotFoundException for an ID the
     * resources do not know.
     */
    private static NullPointerException missingId(View rootView, int id) {
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
