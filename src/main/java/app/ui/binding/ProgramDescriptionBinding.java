/*
 * Binds a program description block under a RelativeLayout root: a frame container, a WebView, a
 * title text view, a linear holder and a further RelativeLayout child. bind looks up five children
 * by id and takes content from the root itself. It either returns the holder or throws naming the
 * first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

public final class ProgramDescriptionBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final FrameLayout descriptionContainer;
    @androidx.annotation.NonNull
    public final WebView descriptionWebView;
    /**
     * Refers to the root rather than a child; bind sets it from the cast, so it is the same object
     * as rootView.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout content;
    @androidx.annotation.NonNull
    public final TextView programProgressWidgetTitle;
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;
    @androidx.annotation.NonNull
    public final LinearLayout progressViewHolder;
    /**
     * A separate RelativeLayout found by id below the root, not the root itself.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout wrapper;

    /**
     * Private; bind passes arguments in this order, and content and rootView receive the same
     * view.
     */
    private ProgramDescriptionBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull FrameLayout descriptionContainer, @androidx.annotation.NonNull WebView descriptionWebView, @androidx.annotation.NonNull RelativeLayout content, @androidx.annotation.NonNull TextView programProgressWidgetTitle, @androidx.annotation.NonNull LinearLayout progressViewHolder, @androidx.annotation.NonNull RelativeLayout wrapper) {
        this.rootView = rootView;
        this.descriptionContainer = descriptionContainer;
        this.descriptionWebView = descriptionWebView;
        this.content = content;
        this.programProgressWidgetTitle = programProgressWidgetTitle;
        this.progressViewHolder = progressViewHolder;
        this.wrapper = wrapper;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ProgramDescriptionBinding bind(@androidx.annotation.NonNull View rootView) {
        // Holds the current lookup's id so a break leaves it naming the absent view.
        int id;
        missingId: {
            id = R.id.description_container;
            FrameLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
            if (descriptionContainer == null) {
                break missingId;
            }

            id = R.id.description_web_view;
            // If a view with this id exists but is not a WebView, the generic lookup's result
            // fails its cast with ClassCastException rather than reaching the missing-view error.
            WebView descriptionWebView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionWebView == null) {
                break missingId;
            }

            // No id is assigned here; a root that is not a RelativeLayout throws
            // ClassCastException after the two description lookups succeed.
            RelativeLayout content = (RelativeLayout) rootView;

            id = R.id.program_progress_widget_title;
            TextView programProgressWidgetTitle = ViewBindings.findChildViewById(rootView, id);
            if (programProgressWidgetTitle == null) {
                break missingId;
            }

            id = R.id.progress_view_holder;
            LinearLayout progressViewHolder = ViewBindings.findChildViewById(rootView, id);
            if (progressViewHolder == null) {
                break missingId;
            }

            id = R.id.wrapper;
            RelativeLayout wrapper = ViewBindings.findChildViewById(rootView, id);
            if (wrapper == null) {
                break missingId;
            }

            return new ProgramDescriptionBinding((RelativeLayout) rootView, descriptionContainer,
                    descriptionWebView, content, programProgressWidgetTitle, progressViewHolder, wrapper);
        }
        // Example: progress_view_holder is absent while the earlier views exist, so id is
        // R.id.progress_view_holder and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
