/*
 * Wraps a view that is itself a ShimmerFrameLayout, with no children looked up by id. bind casts
 * the given root once and stores that same object as both rootView and shimmerLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding layout
 */
public final class ShimmerBinding3 implements ViewBinding {
    @NonNull
    private final ShimmerFrameLayout rootView;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    private ShimmerBinding3(@NonNull ShimmerFrameLayout rootView,
                           @NonNull ShimmerFrameLayout shimmerLayout) {
        this.rootView = rootView;
        this.shimmerLayout = shimmerLayout;
    }

    @NonNull
    @Override
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    /**
     * No id lookups happen, so the only failures are a null argument and a root that is not a
     * ShimmerFrameLayout.
     */
    @NonNull
    public static ShimmerBinding3 bind(@NonNull View rootView) {
        // Explicit check despite @NonNull, because the annotation does not stop a null argument at
        // run time; the message names the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is another view type. shimmerLayout and rootView
        // end up as the same object.
        ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;
        return new ShimmerBinding3((ShimmerFrameLayout) rootView, shimmerLayout);
    }
}
