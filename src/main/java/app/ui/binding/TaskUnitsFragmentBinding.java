/*
 * Binds a screen under a ConstraintLayout root that holds a units list and a loading shimmer.
 * inflate creates the layout, optionally attaches it to a parent and passes the root to bind. bind
 * finds the list and the shimmer by id and throws a NullPointerException naming the first one not
 * found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.melaleuca.android.R;

public final class TaskUnitsFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvUnits;

    /**
     * Found by the id shimmer_view_container, not by an id matching the field name.
     * CommunityDetailsBinding uses the same id name for its shimmer.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerContainer;

    private TaskUnitsFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvUnits, @NonNull ShimmerFrameLayout shimmerContainer) {
        this.rootView = rootView;
        this.rvUnits = rvUnits;
        this.shimmerContainer = shimmerContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The inflate call always passes attachToRoot false. When attachToParent is true, the root is
     * added with addView, so parent must be non-null in that case.
     */
    @NonNull
    public static TaskUnitsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_task_units, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, or the cast after both lookups throws
     * ClassCastException.
     */
    @NonNull
    public static TaskUnitsFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child view and reports its id.
        int id;
        missingId: {
            id = R.id.rv_units;
            RecyclerView rvUnits = ViewBindings.findChildViewById(rootView, id);
            if (rvUnits == null) {
                break missingId;
            }

            id = R.id.shimmer_view_container;
            ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
            if (shimmerContainer == null) {
                break missingId;
            }

            return new TaskUnitsFragmentBinding((ConstraintLayout) rootView, rvUnits,
                    shimmerContainer);
        }
        // Reports rv_units when the list is missing, because it is checked first; otherwise it
        // reports shimmer_view_container.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
