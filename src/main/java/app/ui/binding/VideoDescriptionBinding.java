/*
 * Binds a ConstraintLayout root that holds two WebViews, two container views and a title TextView.
 * bind is the only entry point: it looks up five children in a fixed order, stops at the first one
 * missing and throws with its resource name. Otherwise it returns a binding whose fields all refer
 * to views in the passed tree.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

public final class VideoDescriptionBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final FrameLayout descriptionContainer;
    public final WebView descriptionWebView;
    public final TextView title;
    public final ConstraintLayout videoContainer;
    /**
     * Not a child: bind fills it with the root itself, so contentLayout and getRoot return the
     * same object.
     */
    public final ConstraintLayout contentLayout;
    public final WebView videoWebView;

    private VideoDescriptionBinding(ConstraintLayout rootView,
            FrameLayout descriptionContainer, WebView descriptionWebView, TextView title,
            ConstraintLayout videoContainer, ConstraintLayout contentLayout,
            WebView videoWebView) {
        this.rootView = rootView;
        this.descriptionContainer = descriptionContainer;
        this.descriptionWebView = descriptionWebView;
        this.title = title;
        this.videoContainer = videoContainer;
        this.contentLayout = contentLayout;
        this.videoWebView = videoWebView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static VideoDescriptionBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.description_container;
            FrameLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
            if (descriptionContainer == null) {
                break missingId;
            }

            id = R.id.description_web_view;
            WebView descriptionWebView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionWebView == null) {
                break missingId;
            }

            // This id comes from a different R class than the others, so the title must carry an
            // id from that resources package. If the title is missing, the error message also
            // names that package.
            id = com.evrinex.core.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.video_container;
            ConstraintLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            // The root is never looked up by id, only cast. This cast runs before the last lookup,
            // so a root of the wrong ViewGroup type throws ClassCastException here even when
            // video_web_view is also missing.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.video_web_view;
            WebView videoWebView = ViewBindings.findChildViewById(rootView, id);
            if (videoWebView != null) {
                return new VideoDescriptionBinding((ConstraintLayout) rootView, descriptionContainer,
                        descriptionWebView, title, videoContainer, contentLayout, videoWebView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
