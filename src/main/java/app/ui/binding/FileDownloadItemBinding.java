/*
 * Resolves the download button, file icon and two text views of a file row from an inflated root
 * and keeps them as final fields. bind checks each child in declaration order, returning the
 * holder when all exist and throwing for the first one that does not.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.melaleuca.android.R;

public final class FileDownloadItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final MaterialButton btnDownload;
    @androidx.annotation.NonNull
    public final ImageView ivFileIcon;
    @androidx.annotation.NonNull
    public final TextView tvFileInfo;
    @androidx.annotation.NonNull
    public final TextView tvFileName;
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    /**
     * Private; bind is the single caller and passes only found views.
     */
    private FileDownloadItemBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull MaterialButton btnDownload, @androidx.annotation.NonNull ImageView ivFileIcon, @androidx.annotation.NonNull TextView tvFileInfo, @androidx.annotation.NonNull TextView tvFileName) {
        this.rootView = rootView;
        this.btnDownload = btnDownload;
        this.ivFileIcon = ivFileIcon;
        this.tvFileInfo = tvFileInfo;
        this.tvFileName = tvFileName;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FileDownloadItemBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            // Resource ids are snake_case while fields are camelCase, so renaming an id in the
            // layout means updating both the lookup and the field it fills.
            id = R.id.btn_download;
            MaterialButton btnDownload = ViewBindings.findChildViewById(rootView, id);
            if (btnDownload == null) {
                break missingId;
            }

            id = R.id.iv_file_icon;
            ImageView ivFileIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivFileIcon == null) {
                break missingId;
            }

            id = R.id.tv_file_info;
            TextView tvFileInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvFileInfo == null) {
                break missingId;
            }

            id = R.id.tv_file_name;
            TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
            if (tvFileName == null) {
                break missingId;
            }

            // Runs only after all four lookups succeed; a root that is not a ConstraintLayout
            // fails here with ClassCastException.
            return new FileDownloadItemBinding((ConstraintLayout) rootView, btnDownload, ivFileIcon,
                    tvFileInfo, tvFileName);
        }
        // Example: with iv_file_icon absent the break leaves id at R.id.iv_file_icon, and
        // getResourceName turns it into the text appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
