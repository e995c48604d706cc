/*
 * Binds a web widget layout under a ConstraintLayout root: a web view, a shimmer loader and a
 * title placeholder view. bind looks up the three children in a fixed order and throws a
 * NullPointerException naming the first missing id. Otherwise it wraps them with the root in a new
 * instance.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.melaleuca.android.R;

public final class WebWidgetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShimmerFrameLayout loader;

    @NonNull
    public final WebView webView;

    /**
     * Typed as plain View, so any view class under widget_title_shimmer is accepted. Callers must
     * cast it to use methods of a specific class.
     */
    @NonNull
    public final View widgetTitleShimmer;

    private WebWidgetBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShimmerFrameLayout loader, @NonNull WebView webView,
            @NonNull View widgetTitleShimmer) {
        this.rootView = rootView;
        this.loader = loader;
        this.webView = webView;
        this.widgetTitleShimmer = widgetTitleShimmer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a ConstraintLayout. The cast runs after all three lookups, so a wrong root
     * type throws ClassCastException, not the missing-view error.
     */
    @NonNull
    public static WebWidgetBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child view and reports its id.
        int id;
        missingId: {
            id = R.id.loader;
            ShimmerFrameLayout loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.widget_title_shimmer;
            View widgetTitleShimmer = ViewBindings.findChildViewById(rootView, id);
            if (widgetTitleShimmer == null) {
                break missingId;
            }

            return new WebWidgetBinding((ConstraintLayout) rootView, loader, webView,
                    widgetTitleShimmer);
        }
        // For example, if web_view is missing, the message names web_view and widget_title_shimmer
        // is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
