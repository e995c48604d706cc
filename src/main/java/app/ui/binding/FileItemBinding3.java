/*
 * Binds an already inflated file row with a ConstraintLayout root to its icon and name views. bind
 * checks the icon first and the name second, and either returns a complete binding or throws
 * naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

public final class FileItemBinding3 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView fileIcon;

    @NonNull
    public final TextView fileName;

    private FileItemBinding3(@NonNull ConstraintLayout rootView, @NonNull ImageView fileIcon,
            @NonNull TextView fileName) {
        this.rootView = rootView;
        this.fileIcon = fileIcon;
        this.fileName = fileName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * There is no inflate method here, so the caller must inflate the layout first and pass its
     * root. If iv_file_icon is missing, tv_file_name is never looked up and the message names
     * iv_file_icon.
     */
    @NonNull
    public static FileItemBinding3 bind(@NonNull View rootView) {
        // Any required child view that is not found breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.iv_file_icon;
            ImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
            if (fileIcon == null) {
                break missingId;
            }

            id = R.id.tv_file_name;
            TextView fileName = ViewBindings.findChildViewById(rootView, id);
            if (fileName == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root type makes this cast throw
            // ClassCastException, and only after both children were found.
            return new FileItemBinding3((ConstraintLayout) rootView, fileIcon, fileName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
