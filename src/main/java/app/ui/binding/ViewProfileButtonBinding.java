/*
 * Holds the single button of a layout whose root is a FrameLayout. bind looks the button up by ID
 * under the root and returns the holder, or throws with the button ID's resource name when it is
 * absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.melaleuca.android.R;

/**
 * Binding for the contact details row holding the view-profile button.
 */
public final class ViewProfileButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnViewProfile;

  private ViewProfileButtonBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnViewProfile) {
    this.rootView = rootView;
    this.btnViewProfile = btnViewProfile;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnViewProfile;
      MaterialButton btnViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnViewProfile == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the button is found. A wrong root type
      // therefore fails with ClassCastException rather than with the missing-view message.
      return new ViewProfileButtonBinding((FrameLayout) rootView, btnViewProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
