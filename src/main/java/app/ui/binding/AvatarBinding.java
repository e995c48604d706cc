/*
 * Wraps a LinearLayout root that holds one circular avatar image, found by ID in bind; getRoot
 * returns the root passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  private AvatarBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatar) {
    this.rootView = rootView;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarBinding bind(@NonNull View rootView) {
    // With a single required view there is no need for an id variable or labeled block; a null
    // lookup throws at once with the resource name, which ends in id/iv_avatar.
    CircleImageView avatar = ViewBindings.findChildViewById(rootView, R.id.iv_avatar);
    if (avatar == null) {
      String missingId = rootView.getResources().getResourceName(R.id.iv_avatar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new AvatarBinding((LinearLayout) rootView, avatar);
  }
}
