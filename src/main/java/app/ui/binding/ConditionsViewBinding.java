/*
 * Binds the conditions view, whose single RecyclerView is reached through the parent it is
 * inflated into rather than through a root of its own. inflate adds the views of
 * layout_conditions_view to the given parent and then binds that parent, so getRoot returns the
 * caller's ViewGroup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

public final class ConditionsViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView conditionsList;

    private ConditionsViewBinding(@NonNull View rootView, @NonNull RecyclerView conditionsList) {
        this.rootView = rootView;
        this.conditionsList = conditionsList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ConditionsViewBinding bind(@NonNull View rootView) {
        // Success is the early return. Falling through means rvConditions was not found beneath
        // rootView, and the exception names that ID.
        int id;
        RecyclerView conditionsList = ViewBindings.findChildViewById(rootView, R.id.rvConditions);
        if (conditionsList != null) {
            return new ConditionsViewBinding(rootView, conditionsList);
        }
        id = R.id.rvConditions;
        throw missingId(rootView, id);
    }

    // The layout is merged into the parent, so the parent becomes the bound root
    @NonNull
    public static ConditionsViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // The two-argument inflate attaches the inflated views to parent, so the RecyclerView
        // becomes its descendant and bind(parent) can find it. A null parent throws
        // NullPointerException with the message parent before any inflation.
        if (parent != null) {
            inflater.inflate(R.layout.layout_conditions_view, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    private static NullPointerException missingId(View rootView, int id) {
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
