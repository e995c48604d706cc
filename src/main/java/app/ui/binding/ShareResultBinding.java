/*
 * Binds a RelativeLayout panel showing the result of sharing a file. The panel has a header with
 * close and done icons, a progress bar, a file size label, title and subtitle texts, share and
 * view buttons, and a cancel text. Only bind is provided: it takes the inflated root and finds
 * twelve child views by id in a fixed order. It returns a binding only when all twelve are
 * present; otherwise it throws NullPointerException naming the first missing id. The root is
 * exposed both through getRoot and through the public rootLayout field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatButton;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class ShareResultBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final TranslatableCompatTextView buttonCancel;

    @NonNull
    public final RelativeLayout closeIconRoot;

    /**
     * The same object as root, held in a public field typed as RelativeLayout so callers can use
     * it without going through getRoot.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView fileSizeLabel;

    @NonNull
    public final RelativeLayout headerRoot;

    @NonNull
    public final ImageView iconClose;

    @NonNull
    public final ImageView iconDone;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TranslatableCompatButton shareButton;

    @NonNull
    public final TranslatableCompatTextView subtitle;

    @NonNull
    public final RelativeLayout successfulIconRoot;

    @NonNull
    public final TranslatableCompatTextView title;

    @NonNull
    public final TranslatableCompatButton viewButton;

    private ShareResultBinding(@NonNull RelativeLayout rootView,
            @NonNull TranslatableCompatTextView buttonCancel,
            @NonNull RelativeLayout closeIconRoot, @NonNull RelativeLayout rootLayout,
            @NonNull TextView fileSizeLabel, @NonNull RelativeLayout headerRoot,
            @NonNull ImageView iconClose, @NonNull ImageView iconDone,
            @NonNull ProgressBar progressBar, @NonNull TranslatableCompatButton shareButton,
            @NonNull TranslatableCompatTextView subtitle,
            @NonNull RelativeLayout successfulIconRoot,
            @NonNull TranslatableCompatTextView title, @NonNull TranslatableCompatButton viewButton) {
        this.root = rootView;
        this.buttonCancel = buttonCancel;
        this.closeIconRoot = closeIconRoot;
        this.rootLayout = rootLayout;
        this.fileSizeLabel = fileSizeLabel;
        this.headerRoot = headerRoot;
        this.iconClose = iconClose;
        this.iconDone = iconDone;
        this.progressBar = progressBar;
        this.shareButton = shareButton;
        this.subtitle = subtitle;
        this.successfulIconRoot = successfulIconRoot;
        this.title = title;
        this.viewButton = viewButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ShareResultBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.button_cancel;
            TranslatableCompatTextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.close_icon_root;
            RelativeLayout closeIconRoot = ViewBindings.findChildViewById(rootView, id);
            if (closeIconRoot == null) {
                break missingId;
            }

            // Not looked up by id, because findChildViewById only searches below rootView. The
            // root is cast directly, so this step never breaks out and cannot trigger the
            // missing-id error.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.file_size_label;
            TextView fileSizeLabel = ViewBindings.findChildViewById(rootView, id);
            if (fileSizeLabel == null) {
                break missingId;
            }

            id = R.id.header_root;
            RelativeLayout headerRoot = ViewBindings.findChildViewById(rootView, id);
            if (headerRoot == null) {
                break missingId;
            }

            id = R.id.icon_close;
            ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
            if (iconClose == null) {
                break missingId;
            }

            id = R.id.icon_done;
            ImageView iconDone = ViewBindings.findChildViewById(rootView, id);
            if (iconDone == null) {
                break missingId;
            }

            // Each found view is assigned to its declared class, so an id present on a view of
            // another class fails with ClassCastException instead of the missing-id message.
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.share_button;
            TranslatableCompatButton shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TranslatableCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.successful_icon_root;
            RelativeLayout successfulIconRoot = ViewBindings.findChildViewById(rootView, id);
            if (successfulIconRoot == null) {
                break missingId;
            }

            // This id is read from a different R class than the rest, but the lookup still
            // searches only this panel's descendants.
            id = com.evrinex.core.R.id.title;
            TranslatableCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.view_button;
            TranslatableCompatButton viewButton = ViewBindings.findChildViewById(rootView, id);
            if (viewButton == null) {
                break missingId;
            }

            // rootView appears twice, once as the private root and once as rootLayout. The cast to
            // RelativeLayout already ran after the close_icon_root lookup, so a root of another
            // class fails before any later child is examined.
            return new ShareResultBinding((RelativeLayout) rootView, buttonCancel, closeIconRoot,
                    rootLayout, fileSizeLabel, headerRoot, iconClose, iconDone, progressBar,
                    shareButton, subtitle, successfulIconRoot, title, viewButton);
        }
        // Reached only through a break. For example, with view_button absent the message ends with
        // view_button, since it is the last lookup and all the others passed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
