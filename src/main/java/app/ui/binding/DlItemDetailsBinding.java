/*
 * Binds a ConstraintLayout-rooted layout to eighteen typed public fields. They cover a toolbar, a
 * WebView and a PDF view for previews, a preview-unavailable panel, loading indicators, text
 * views, a download button and a bottom action menu. inflate builds the layout from
 * R.layout.activity_dl_item_details and delegates to bind. bind looks up each child by id in a
 * fixed order and throws on the first one that is missing. The shimmer child is wrapped in a
 * nested binding, so shimmerLoading exposes that binding rather than a raw view. The class adds no
 * behaviour beyond building and holding these references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.appbar.MaterialToolbar;
import com.melaleuca.android.R;
import com.evrinex.evrinex.bundleTorvoVia.view.ui.BottomActionMenu;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenOutlinedButton;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenToastableLayout;

public final class DlItemDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Its layout id is bottomActionsMenu, with an s that the field name lacks.
     */
    @NonNull
    public final BottomActionMenu bottomActionMenu;

    @NonNull
    public final LinearLayout bottomBar;

    /**
     * Named downloadButton here, but its layout id is btnDownloadFile, so search the layout for
     * that id rather than the field name.
     */
    @NonNull
    public final TorveFenOutlinedButton downloadButton;

    @NonNull
    public final FrameLayout flWebViewFull;

    @NonNull
    public final ImageView ivDlFile;

    @NonNull
    public final ImageView ivPreviewUnavailable;

    @NonNull
    public final LinearLayout llPreviewUnavailable;

    @NonNull
    public final FrameLayout loading;

    @NonNull
    public final PDFView pdfView;

    /**
     * Holds the nested binding that ShimmerBinding3.bind builds from the child with id
     * shimmerLoading, not the child view itself.
     */
    @NonNull
    public final app.ui.binding.ShimmerBinding3 shimmerLoading;

    @NonNull
    public final NestedScrollView svPreviewRoot;

    @NonNull
    public final TorveFenToastableLayout swipeToast;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView tvFileDescription;

    @NonNull
    public final TextView tvPreviewScriptMessage;

    @NonNull
    public final TextView tvPreviewUnavailable;

    @NonNull
    public final TextView tvScriptMessage;

    /**
     * The field keeps the id's spelling, wvDLItem, with capital D and L.
     */
    @NonNull
    public final WebView wvDLItem;

    private DlItemDetailsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull BottomActionMenu bottomActionMenu,
            @NonNull LinearLayout bottomBar,
            @NonNull TorveFenOutlinedButton downloadButton,
            @NonNull FrameLayout flWebViewFull,
            @NonNull ImageView ivDlFile,
            @NonNull ImageView ivPreviewUnavailable,
            @NonNull LinearLayout llPreviewUnavailable,
            @NonNull FrameLayout loading,
            @NonNull PDFView pdfView,
            @NonNull app.ui.binding.ShimmerBinding3 shimmerLoading,
            @NonNull NestedScrollView svPreviewRoot,
            @NonNull TorveFenToastableLayout swipeToast,
            @NonNull MaterialToolbar toolbar,
            @NonNull TextView tvFileDescription,
            @NonNull TextView tvPreviewScriptMessage,
            @NonNull TextView tvPreviewUnavailable,
            @NonNull TextView tvScriptMessage,
            @NonNull WebView wvDLItem
    ) {
        this.rootView = rootView;
        this.bottomActionMenu = bottomActionMenu;
        this.bottomBar = bottomBar;
        this.downloadButton = downloadButton;
        this.flWebViewFull = flWebViewFull;
        this.ivDlFile = ivDlFile;
        this.ivPreviewUnavailable = ivPreviewUnavailable;
        this.llPreviewUnavailable = llPreviewUnavailable;
        this.loading = loading;
        this.pdfView = pdfView;
        this.shimmerLoading = shimmerLoading;
        this.svPreviewRoot = svPreviewRoot;
        this.swipeToast = swipeToast;
        this.toolbar = toolbar;
        this.tvFileDescription = tvFileDescription;
        this.tvPreviewScriptMessage = tvPreviewScriptMessage;
        this.tvPreviewUnavailable = tvPreviewUnavailable;
        this.tvScriptMessage = tvScriptMessage;
        this.wvDLItem = wvDLItem;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * This overload passes no parent, so the root gets no layout params from a container and is
     * not attached anywhere. The caller has to place the returned root itself.
     */
    @NonNull
    public static DlItemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DlItemDetailsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false even when parent is given, so parent only supplies layout params.
        // Attaching is done by hand below, which keeps the inflated view, not parent, as the value
        // passed to bind.
        View root = inflater.inflate(R.layout.activity_dl_item_details, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DlItemDetailsBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup below breaks out of this labeled block on a null result, with id holding
        // the id that failed. Only the first missing view is reported, in the order the lookups
        // appear.
        missingId:
        {
            id = R.id.bottomActionsMenu;
            BottomActionMenu bottomActionMenu = ViewBindings.findChildViewById(rootView, id);
            if (bottomActionMenu == null) {
                break missingId;
            }

            id = R.id.bottomBar;
            LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.btnDownloadFile;
            TorveFenOutlinedButton downloadButton = ViewBindings.findChildViewById(rootView, id);
            if (downloadButton == null) {
                break missingId;
            }

            id = R.id.flWebViewFull;
            FrameLayout flWebViewFull = ViewBindings.findChildViewById(rootView, id);
            if (flWebViewFull == null) {
                break missingId;
            }

            id = R.id.ivDlFile;
            ImageView ivDlFile = ViewBindings.findChildViewById(rootView, id);
            if (ivDlFile == null) {
                break missingId;
            }

            id = R.id.ivPreviewUnavailable;
            ImageView ivPreviewUnavailable = ViewBindings.findChildViewById(rootView, id);
            if (ivPreviewUnavailable == null) {
                break missingId;
            }

            id = R.id.llPreviewUnavailable;
            LinearLayout llPreviewUnavailable = ViewBindings.findChildViewById(rootView, id);
            if (llPreviewUnavailable == null) {
                break missingId;
            }

            id = R.id.loading;
            FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.pdfView;
            PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
            if (pdfView == null) {
                break missingId;
            }

            id = R.id.shimmerLoading;
            // Fetched as a plain View, null-checked like the others, and then handed to
            // ShimmerBinding3.bind, which resolves the included layout's own children. Any
            // exception from that call propagates before svPreviewRoot and the later ids are
            // checked.
            View shimmerLoading = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLoading == null) {
                break missingId;
            }
            app.ui.binding.ShimmerBinding3 binding_shimmerLoading = app.ui.binding.ShimmerBinding3.bind(shimmerLoading);

            id = R.id.svPreviewRoot;
            NestedScrollView svPreviewRoot = ViewBindings.findChildViewById(rootView, id);
            if (svPreviewRoot == null) {
                break missingId;
            }

            id = R.id.swipeToast;
            TorveFenToastableLayout swipeToast = ViewBindings.findChildViewById(rootView, id);
            if (swipeToast == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvFileDescription;
            TextView tvFileDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvFileDescription == null) {
                break missingId;
            }

            id = R.id.tvPreviewScriptMessage;
            TextView tvPreviewScriptMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvPreviewScriptMessage == null) {
                break missingId;
            }

            id = R.id.tvPreviewUnavailable;
            TextView tvPreviewUnavailable = ViewBindings.findChildViewById(rootView, id);
            if (tvPreviewUnavailable == null) {
                break missingId;
            }

            id = R.id.tvScriptMessage;
            TextView tvScriptMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvScriptMessage == null) {
                break missingId;
            }

            id = R.id.wvDLItem;
            WebView wvDLItem = ViewBindings.findChildViewById(rootView, id);
            if (wvDLItem == null) {
                break missingId;
            }

            // Reached only after all eighteen lookups succeed. The cast assumes the layout root is
            // a ConstraintLayout and throws ClassCastException otherwise.
            return new DlItemDetailsBinding((ConstraintLayout) rootView, bottomActionMenu,
                    bottomBar, downloadButton, flWebViewFull, ivDlFile, ivPreviewUnavailable,
                    llPreviewUnavailable, loading, pdfView, binding_shimmerLoading, svPreviewRoot,
                    swipeToast, toolbar, tvFileDescription, tvPreviewScriptMessage,
                    tvPreviewUnavailable, tvScriptMessage, wvDLItem);
        }
        // getResourceName converts the failing numeric id into its package:type/entry name for the
        // message. It throws Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
