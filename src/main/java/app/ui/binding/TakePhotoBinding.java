/*
 * Inflates the take-photo activity layout and binds its ConstraintLayout root to a CameraView and
 * two ImageViews found by ID. The inflate overloads create the view tree and pass it to bind. bind
 * looks up cameraView, ivSwitchCamera and ivTakePhoto in that order and throws a
 * NullPointerException naming the first missing one. Callers can also call bind directly on a view
 * they have already inflated.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.otaliastudios.cameraview.CameraView;

public final class TakePhotoBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only the CameraView reference is held; its lifecycle and settings are handled by whoever
     * uses the binding.
     */
    @NonNull
    public final CameraView cameraView;

    @NonNull
    public final ImageView ivSwitchCamera;

    @NonNull
    public final ImageView ivTakePhoto;

    private TakePhotoBinding(@NonNull ConstraintLayout rootView,
                             @NonNull CameraView cameraView,
                             @NonNull ImageView ivSwitchCamera,
                             @NonNull ImageView ivTakePhoto) {
        this.rootView = rootView;
        this.cameraView = cameraView;
        this.ivSwitchCamera = ivSwitchCamera;
        this.ivTakePhoto = ivTakePhoto;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attaching, so the root's layout parameters are not resolved
     * against any parent.
     */
    public static TakePhotoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static TakePhotoBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, then adds the view by hand below. The parent is
        // still passed so that its layout parameters apply to the root.
        View view = layoutInflater.inflate(R.layout.activity_take_photo, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException; with false, parent may be null.
        if (attachToParent)
            parent.addView(view);
        // Binding runs after any attaching, so a missing child still throws even though the view
        // may already be in the parent.
        return bind(view);
    }

    @NonNull
    public static TakePhotoBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.cameraView;
            CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
            if (cameraView != null) {
                id = R.id.ivSwitchCamera;
                ImageView ivSwitchCamera = ViewBindings.findChildViewById(rootView, id);
                if (ivSwitchCamera != null) {
                    id = R.id.ivTakePhoto;
                    ImageView ivTakePhoto = ViewBindings.findChildViewById(rootView, id);
                    if (ivTakePhoto != null) {
                        // The cast needs the inflated root of activity_take_photo to be a
                        // ConstraintLayout; another type throws ClassCastException once all three
                        // children are found.
                        return new TakePhotoBinding((ConstraintLayout) rootView, cameraView, ivSwitchCamera,
                                ivTakePhoto);
                    }
                }
            }
            break missingId;
        }
        // For example, a layout with cameraView but no ivSwitchCamera leaves id as
        // R.id.ivSwitchCamera, so the message names it and ivTakePhoto is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
