/*
 * Binds a ConstraintLayout that holds a prize RecyclerView, next and previous MaterialButtons, and
 * a plain View that marks the prize image bounds. Only bind exists, so the caller supplies an
 * already inflated root. bind resolves the four children in order and returns the binding, or
 * throws NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.melaleuca.android.R;

public final class PrizeListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Typed as plain View, so a view of any class carrying item_prize_image_bounds satisfies the
     * lookup without a cast failure.
     */
    @NonNull
    public final View prizeImageBounds;

    @NonNull
    public final MaterialButton nextButton;

    @NonNull
    public final MaterialButton previousButton;

    @NonNull
    public final RecyclerView prizeList;

    private PrizeListBinding(@NonNull ConstraintLayout rootView, @NonNull View prizeImageBounds,
            @NonNull MaterialButton nextButton, @NonNull MaterialButton previousButton,
            @NonNull RecyclerView prizeList) {
        this.root = rootView;
        this.prizeImageBounds = prizeImageBounds;
        this.nextButton = nextButton;
        this.previousButton = previousButton;
        this.prizeList = prizeList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PrizeListBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.item_prize_image_bounds;
            // Searching starts below rootView, so this id placed on the root itself would not be
            // found here.
            View prizeImageBounds = ViewBindings.findChildViewById(rootView, id);
            if (prizeImageBounds == null) {
                break missingId;
            }

            id = R.id.next_button;
            MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.previous_button;
            MaterialButton previousButton = ViewBindings.findChildViewById(rootView, id);
            if (previousButton == null) {
                break missingId;
            }

            id = R.id.prize_list;
            RecyclerView prizeList = ViewBindings.findChildViewById(rootView, id);
            if (prizeList == null) {
                break missingId;
            }

            // All four lookups passed. The root is cast to ConstraintLayout, so a root of another
            // class fails here with ClassCastException.
            return new PrizeListBinding((ConstraintLayout) rootView, prizeImageBounds, nextButton,
                    previousButton, prizeList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
