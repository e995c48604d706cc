/*
 * Binds a presenter row made of an avatar image and a name label under a LinearLayout root. bind
 * looks up ivAvatar then tvPresenterName and builds the holder, or throws a NullPointerException
 * naming the first id not found; inflation is left to the caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.melaleuca.android.R;

public final class PresenterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView presenterName;

  private PresenterItemBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView avatar, @NonNull TextView presenterName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.presenterName = presenterName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ivAvatar is checked first, so if both children are absent the error names ivAvatar.
      id = R.id.ivAvatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tvPresenterName;
      TextView presenterName = ViewBindings.findChildViewById(rootView, id);
      if (presenterName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException once both children
      // are found.
      return new PresenterItemBinding((LinearLayout) rootView, avatar, presenterName);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
