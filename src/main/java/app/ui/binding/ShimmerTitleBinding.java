/*
 * Binds a RelativeLayout root to a shimmer container and a title TextView. bind looks up the
 * shimmer under the app's progress ID first and then the title under an ID from a separate R
 * class. It builds the instance only if both are found, otherwise it throws a NullPointerException
 * naming the missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.melaleuca.android.R;

public final class ShimmerTitleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Held as a ShimmerFrameLayout found under progress. Starting or stopping its animation is
     * left to callers.
     */
    @NonNull
    public final ShimmerFrameLayout progress;

    /**
     * Looked up second, so when both views are missing the error names progress.
     */
    @NonNull
    public final TextView title;

    private ShimmerTitleBinding(@NonNull RelativeLayout rootView,
                                @NonNull ShimmerFrameLayout progress, @NonNull TextView title) {
        this.rootView = rootView;
        this.progress = progress;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerTitleBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.progress;
            ShimmerFrameLayout progress = ViewBindings.findChildViewById(rootView, id);
            if (progress != null) {
                // The title ID comes from com.evrinex.core.R, not the app R; renaming it in one
                // place does not move it in the other.
                id = com.evrinex.core.R.id.title;
                TextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    // Reached only with both children non-null. The root is cast to RelativeLayout
                    // here, so another root type fails with ClassCastException.
                    return new ShimmerTitleBinding((RelativeLayout) rootView, progress, title);
                }
            }
            break missingId;
        }
        // getResourceName also resolves the title ID from the other R class, because it is looked
        // up through the root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
