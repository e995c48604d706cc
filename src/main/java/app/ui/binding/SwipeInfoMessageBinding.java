/*
 * Binds an info message made of an ImageView and two TextViews, with its root typed as a plain
 * View. Unlike the other bindings here, inflate requires a non-null parent. It adds the inflated
 * views to that parent and binds the parent itself, so getRoot then returns the parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

public final class SwipeInfoMessageBinding implements ViewBinding {
    /**
     * Typed View rather than a layout class. After inflate it is the caller's parent; after a
     * direct bind it is whatever view was passed.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView infoMessage;

    @NonNull
    public final TextView infoSubMessage;

    private SwipeInfoMessageBinding(
            @NonNull View rootView,
            @NonNull ImageView image,
            @NonNull TextView infoMessage,
            @NonNull TextView infoSubMessage
    ) {
        this.rootView = rootView;
        this.image = image;
        this.infoMessage = infoMessage;
        this.infoSubMessage = infoSubMessage;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SwipeInfoMessageBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent) {
        // Checked up front because parent becomes the root. A null parent throws with the message
        // parent instead of failing later inside inflate or bind.
        if (parent == null) {
            throw new java.lang.NullPointerException("parent");
        }
        // The views are inflated straight into parent, which then serves as the root.
        inflater.inflate(R.layout.item_swipe_info_message, parent);
        // bind searches parent's children in order. A view already in parent with one of these ids
        // would be matched before the newly inflated one.
        return SwipeInfoMessageBinding.bind(parent);
    }

    @NonNull
    public static SwipeInfoMessageBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // ivImage, tvInfoMessage and tvInfoSubMessage are checked in that order, and the first
            // one missing is named in the exception.
            id = R.id.ivImage;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.tvInfoMessage;
            TextView infoMessage = ViewBindings.findChildViewById(rootView, id);
            if (infoMessage == null) {
                break missingId;
            }

            id = R.id.tvInfoSubMessage;
            TextView infoSubMessage = ViewBindings.findChildViewById(rootView, id);
            if (infoSubMessage == null) {
                break missingId;
            }

            // No cast is needed because the root is stored as a plain View.
            return new SwipeInfoMessageBinding(rootView, image, infoMessage, infoSubMessage);
        }
        // getResourceName gives the failing id as package:type/entry. It throws
        // Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
