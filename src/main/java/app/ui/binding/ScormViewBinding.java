/*
 * Binds a RelativeLayout-rooted screen. It holds an AppBarLayout with a toolbar and close icon, a
 * shimmer loading layout, a WebView named videoView and a FrameLayout for full-screen web content.
 * inflate creates it from R.layout.layout_activity_scorm_view and passes the root to bind; its
 * one-argument overload uses no parent. bind resolves the six children by id and throws on the
 * first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.melaleuca.android.R;

public final class ScormViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ShimmerFrameLayout loadingScreen;

    /**
     * This is the appcompat Toolbar, whereas DlItemDetailsBinding binds a MaterialToolbar; both
     * look it up under the same id, toolbar.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * Despite its name, this is a WebView, bound from id video_view.
     */
    @NonNull
    public final WebView videoView;

    @NonNull
    public final FrameLayout webViewFullScreen;

    private ScormViewBinding(
            @NonNull RelativeLayout rootView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull ImageView closeIcon,
            @NonNull ShimmerFrameLayout loadingScreen,
            @NonNull Toolbar toolbar,
            @NonNull WebView videoView,
            @NonNull FrameLayout webViewFullScreen
    ) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.closeIcon = closeIcon;
        this.loadingScreen = loadingScreen;
        this.toolbar = toolbar;
        this.videoView = videoView;
        this.webViewFullScreen = webViewFullScreen;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root gets no layout params from a container and is
     * left unattached for the caller to place.
     */
    @NonNull
    public static ScormViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScormViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot stays false so that a non-null parent only supplies layout params.
        // Attaching is done below by hand, which keeps the inflated view as the value bound.
        View root = inflater.inflate(R.layout.layout_activity_scorm_view, parent, false);
        // attachToParent true with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScormViewBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out of this labeled block with id left at the failing id. Only
        // the first absent child, in this order, reaches the error message.
        missingId:
        {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.close_icon;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.loading_screen;
            ShimmerFrameLayout loadingScreen = ViewBindings.findChildViewById(rootView, id);
            if (loadingScreen == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.video_view;
            WebView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            id = R.id.web_view_full_screen;
            FrameLayout webViewFullScreen = ViewBindings.findChildViewById(rootView, id);
            if (webViewFullScreen == null) {
                break missingId;
            }

            // Runs only after all six lookups succeed; the cast assumes the layout root is a
            // RelativeLayout.
            return new ScormViewBinding((RelativeLayout) rootView, appBarLayout, closeIcon,
                    loadingScreen, toolbar, videoView, webViewFullScreen);
        }
        // getResourceName converts the numeric id to its package:type/entry name. It throws
        // Resources.NotFoundException if these resources have no such id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
