/*
 * Binds the views of a description widget layout, a web view area and a file download list, from a
 * view tree that already exists. bind looks up five children by id in a fixed order and takes the
 * RelativeLayout root itself as container. It passes all of them to the private constructor. The
 * first id that is not found ends the lookup with a NullPointerException naming it. There is no
 * inflate method here, so the caller supplies the inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

public final class DescriptionWidgetBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout descriptionContainer;

    @NonNull
    public final WebView descriptionWebView;

    /**
     * The same object as the root: bind casts rootView to RelativeLayout for this instead of
     * looking up a child id.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final RecyclerView fileDownloadWidgetList;

    @NonNull
    public final TextView fileDownloadWidgetTitle;

    /**
     * Unlike container, wrapper is a separate child with id wrapper, found beneath the root.
     */
    @NonNull
    public final RelativeLayout wrapper;

    private DescriptionWidgetBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout descriptionContainer, @NonNull WebView descriptionWebView,
            @NonNull RelativeLayout container, @NonNull RecyclerView fileDownloadWidgetList,
            @NonNull TextView fileDownloadWidgetTitle, @NonNull RelativeLayout wrapper) {
        this.rootView = rootView;
        this.descriptionContainer = descriptionContainer;
        this.descriptionWebView = descriptionWebView;
        this.container = container;
        this.fileDownloadWidgetList = fileDownloadWidgetList;
        this.fileDownloadWidgetTitle = fileDownloadWidgetTitle;
        this.wrapper = wrapper;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a RelativeLayout. The cast happens after the web view lookup, so a wrong
     * root type throws ClassCastException only once the first two children have been found.
     */
    @NonNull
    public static DescriptionWidgetBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child view and reports its id.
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

            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.file_download_widget_list;
            RecyclerView fileDownloadWidgetList = ViewBindings.findChildViewById(rootView, id);
            if (fileDownloadWidgetList == null) {
                break missingId;
            }

            id = R.id.file_download_widget_title;
            TextView fileDownloadWidgetTitle = ViewBindings.findChildViewById(rootView, id);
            if (fileDownloadWidgetTitle == null) {
                break missingId;
            }

            id = R.id.wrapper;
            RelativeLayout wrapper = ViewBindings.findChildViewById(rootView, id);
            if (wrapper == null) {
                break missingId;
            }

            return new DescriptionWidgetBinding((RelativeLayout) rootView, descriptionContainer,
                    descriptionWebView, container, fileDownloadWidgetList, fileDownloadWidgetTitle,
                    wrapper);
        }
        // For example, if file_download_widget_title is absent, id was last set to that id. The
        // message names it even though wrapper was never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
