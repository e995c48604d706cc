/*
 * Binds a ConstraintLayout camera screen holding a CameraView, a switch-camera icon and a
 * take-video control. The three-argument inflate builds the tree from R.layout.layout_video_camera
 * and passes it to bind, and the one-argument inflate calls it with no parent. bind returns the
 * binding once all three children are found, or throws NullPointerException naming the first
 * missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.otaliastudios.cameraview.CameraView;

public final class VideoCameraBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final CameraView camera;

    @NonNull
    public final AppCompatImageView switchCameraIcon;

    @NonNull
    public final AppCompatImageView takeVideoButton;

    private VideoCameraBinding(@NonNull ConstraintLayout rootView, @NonNull CameraView camera,
            @NonNull AppCompatImageView switchCameraIcon,
            @NonNull AppCompatImageView takeVideoButton) {
        this.root = rootView;
        this.camera = camera;
        this.switchCameraIcon = switchCameraIcon;
        this.takeVideoButton = takeVideoButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static VideoCameraBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root gets no parent layout params and
        // addView is skipped, so the null parent is never dereferenced.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoCameraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the returned view is the layout root. Attaching,
        // when asked for, happens via addView and then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_video_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoCameraBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.camera;
            CameraView camera = ViewBindings.findChildViewById(rootView, id);
            if (camera == null) {
                break missingId;
            }

            id = R.id.switch_camera_icon;
            AppCompatImageView switchCameraIcon = ViewBindings.findChildViewById(rootView, id);
            if (switchCameraIcon == null) {
                break missingId;
            }

            id = R.id.take_video_button;
            AppCompatImageView takeVideoButton = ViewBindings.findChildViewById(rootView, id);
            if (takeVideoButton == null) {
                break missingId;
            }

            // Reached only with all three views present; the root must be a ConstraintLayout for
            // the cast to succeed.
            return new VideoCameraBinding((ConstraintLayout) rootView, camera, switchCameraIcon,
                    takeVideoButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
