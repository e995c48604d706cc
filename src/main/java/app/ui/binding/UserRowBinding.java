/*
 * Binds a user row inside a ConstraintLayout root, made of a round avatar, a divider and a name
 * text. bind takes an already inflated view, resolves the three children in order and either
 * returns the binding or throws with the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UserRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView userName;

  private UserRowBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView avatar,
      @NonNull View divider, @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.divider = divider;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id holds the id being looked up at each step. If avatar is missing, the block exits at
      // once with id still set to R.id.avatar.
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.divider;
      // The divider is typed as plain View, so any view carrying this id satisfies the binding.
      // The avatar, by contrast, must be a CircleImageView or the assignment throws
      // ClassCastException.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.user_name;
      // The search is limited to this row's root, so the same user_name id used by other item
      // layouts does not clash with it.
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three lookups succeed, so a missing
      // child is reported before a wrong root type.
      return new UserRowBinding((ConstraintLayout) rootView, avatar, divider, userName);
    }
    // The failed id is expanded by getResourceName into its package-qualified name, which the
    // exception message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
