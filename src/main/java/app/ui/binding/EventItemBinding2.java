/*
 * Wraps an already inflated event item view, resolving its two image views and two text views once
 * so callers use typed fields. bind is the only way to get an instance: it looks children up in a
 * fixed order and throws on the first absent one. Otherwise it returns a holder whose fields are
 * final.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.melaleuca.android.R;

public final class EventItemBinding2 implements ViewBinding {
    @androidx.annotation.NonNull
    public final ShapeableImageView ivAvatar;
    @androidx.annotation.NonNull
    public final ShapeableImageView ivEventCover;
    @androidx.annotation.NonNull
    public final TextView tvEventName;
    @androidx.annotation.NonNull
    public final TextView tvEventTime;
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    /**
     * Private; only bind calls it, after every lookup has returned non-null.
     */
    private EventItemBinding2(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull ShapeableImageView ivAvatar, @androidx.annotation.NonNull ShapeableImageView ivEventCover, @androidx.annotation.NonNull TextView tvEventName, @androidx.annotation.NonNull TextView tvEventTime) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivEventCover = ivEventCover;
        this.tvEventName = tvEventName;
        this.tvEventTime = tvEventTime;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static EventItemBinding2 bind(@androidx.annotation.NonNull View rootView) {
        // Tracks the lookup in progress so the code after the labeled block knows which id was
        // missing.
        int id;
        missingId: {
            id = R.id.ivAvatar;
            ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivEventCover;
            ShapeableImageView ivEventCover = ViewBindings.findChildViewById(rootView, id);
            if (ivEventCover == null) {
                break missingId;
            }

            id = R.id.tvEventName;
            TextView tvEventName = ViewBindings.findChildViewById(rootView, id);
            if (tvEventName == null) {
                break missingId;
            }

            id = R.id.tvEventTime;
            TextView tvEventTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEventTime == null) {
                break missingId;
            }

            // The root itself is not looked up but cast, so a root of another type throws
            // ClassCastException.
            return new EventItemBinding2((ConstraintLayout) rootView, ivAvatar, ivEventCover,
                    tvEventName, tvEventTime);
        }
        // Example: ivAvatar and ivEventCover are found and tvEventName is absent, so id is
        // R.id.tvEventName and its full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
