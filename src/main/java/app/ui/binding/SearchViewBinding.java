/*
 * Binds a search field and its clear icon after adding them directly into a container supplied by
 * the caller. inflate requires a parent, inflates the layout into it and then binds that parent,
 * so getRoot() returns the caller's container. bind finds the edit text and the icon by id and
 * throws a NullPointerException naming the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.melaleuca.android.R;

public final class SearchViewBinding implements ViewBinding {
    /**
     * Typed as View rather than a layout class, because it is whatever container was passed to
     * inflate or bind.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextInputEditText etSearch;

    @NonNull
    public final ImageView ivClear;

    private SearchViewBinding(@NonNull View rootView, @NonNull TextInputEditText etSearch,
            @NonNull ImageView ivClear) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivClear = ivClear;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * A null parent is rejected at once with a NullPointerException whose message is "parent". The
     * inflated views are added to the parent, and the parent becomes the binding's root.
     */
    @NonNull
    public static SearchViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, so the parent, not the
        // inflater's return value, is what gets bound.
        inflater.inflate(R.layout.item_opp_man_search_view, parent);
        return bind(parent);
    }

    @NonNull
    public static SearchViewBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child view and reports its id.
        int id;
        missingId: {
            id = R.id.etSearch;
            TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.ivClear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            // No cast is needed here, so any View root is accepted as long as both children are
            // found beneath it.
            return new SearchViewBinding(rootView, etSearch, ivClear);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
