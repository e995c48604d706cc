/*
 * Binds and optionally inflates a screen whose root is a RelativeLayout holding an app bar, a
 * WebView, a shimmer loading layout, a title and a Toolbar. Both inflate overloads inflate the
 * layout without attaching it, optionally add it to the parent by hand, then pass the new root to
 * bind. bind looks up the five children in order and throws with the resource name of the first
 * one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding layout
 */
public final class DigestScreenBinding implements ViewBinding {
    /**
     * The inflated or passed-in root, exposed through getRoot as a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * Only bound here; loading content, settings and clients are left to the caller.
     */
    @NonNull
    public final WebView digestWebView;

    @NonNull
    public final ShimmerFrameLayout loadingShimmer;

    @NonNull
    public final TranslatableCompatTextView titleView;

    @NonNull
    public final Toolbar toolbar;

    private DigestScreenBinding(@NonNull RelativeLayout rootView,
                               @NonNull AppBarLayout appBarLayout, @NonNull WebView digestWebView,
                               @NonNull ShimmerFrameLayout loadingShimmer,
                               @NonNull TranslatableCompatTextView titleView,
                               @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.digestWebView = digestWebView;
        this.loadingShimmer = loadingShimmer;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DigestScreenBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            // The field name does not follow the id: R.id.digest_view fills digestWebView.
            id = R.id.digest_view;
            WebView digestWebView = ViewBindings.findChildViewById(rootView, id);
            if (digestWebView == null) {
                break missingId;
            }

            id = R.id.loading_screen;
            // The id loading_screen fills loadingShimmer, so the shimmer layout must carry that id
            // in the layout.
            ShimmerFrameLayout loadingShimmer = ViewBindings.findChildViewById(rootView, id);
            if (loadingShimmer == null) {
                break missingId;
            }

            id = R.id.navigation_title;
            TranslatableCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new DigestScreenBinding((RelativeLayout) rootView, appBarLayout, digestWebView,
                    loadingShimmer, titleView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DigestScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // container until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DigestScreenBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root instead of parent,
        // which is what bind needs. parent is still passed so the root gets layout params suited
        // to that container.
        View root = inflater.inflate(R.layout.layout_activity_digest_screen_view, parent, false);
        // Attaching is done manually; attachToParent true with a null parent throws
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if an id is missing the exception is thrown while the
        // inflated view is already attached to parent.
        return bind(root);
    }
}
