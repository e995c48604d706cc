/*
 * Binds the photo camera layout: a RelativeLayout root with a CameraView preview, a camera-switch
 * icon and a take-photo button image. Both inflate overloads end in bind, which requires all three
 * children and throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.otaliastudios.cameraview.CameraView;

public final class PhotoCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CameraView camera;

  @NonNull
  public final ImageView switchCameraIcon;

  @NonNull
  public final ImageView takePhotoButton;

  private PhotoCameraBinding(@NonNull RelativeLayout rootView, @NonNull CameraView camera,
      @NonNull ImageView switchCameraIcon, @NonNull ImageView takePhotoButton) {
    this.rootView = rootView;
    this.camera = camera;
    this.switchCameraIcon = switchCameraIcon;
    this.takePhotoButton = takePhotoButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no parent layout params for the root, and nothing is
    // attached, so the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_photo_camera, parent, false);
    // Reached with attachToParent true only when a real parent was given; the one-argument
    // overload always passes false, so it never gets here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoCameraBinding bind(@NonNull View rootView) {
    int id;
    // Checks run camera, then switch icon, then take-photo button; the first absent one is the ID
    // reported after the block.
    missingId: {
      id = R.id.camera;
      CameraView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.switch_camera_icon;
      ImageView switchCameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraIcon == null) {
        break missingId;
      }

      id = R.id.take_photo_button;
      ImageView takePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoButton == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout.
      return new PhotoCameraBinding((RelativeLayout) rootView, camera, switchCameraIcon,
          takePhotoButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
