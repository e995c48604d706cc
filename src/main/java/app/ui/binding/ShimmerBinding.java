/*
 * Wraps a view whose root is itself a ShimmerFrameLayout and has no bound children. bind only
 * rejects null and then casts, so any other view type throws ClassCastException.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerBinding implements ViewBinding {

    private final ShimmerFrameLayout rootView;

    private ShimmerBinding(ShimmerFrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    public static ShimmerBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ShimmerBinding((ShimmerFrameLayout) rootView);
    }

}
