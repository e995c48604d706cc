/*
 * Binds a ConstraintLayout user row with an avatar, name and level texts, and a MaterialButton.
 * bind resolves the four children in field order and returns the binding only when all are
 * present. Otherwise it throws a NullPointerException that carries the resource name of the first
 * missing child.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.melaleuca.android.R;

public final class UserItemBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnMessage;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvName;

  private UserItemBinding2(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnMessage, @NonNull ShapeableImageView ivAvatar,
      @NonNull TextView tvLevel, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnMessage = btnMessage;
    this.ivAvatar = ivAvatar;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // Searching stops at the first null: if btnMessage is absent, the error names btnMessage even
    // when ivAvatar, tvLevel and tvName are also missing.
    missingId: {
      id = R.id.btnMessage;
      // The found view is cast to MaterialButton at this assignment, so a plain Button with this
      // id fails with ClassCastException, not the missing-view error.
      MaterialButton btnMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnMessage == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all four lookups succeed.
      return new UserItemBinding2((ConstraintLayout) rootView, btnMessage, ivAvatar, tvLevel,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
