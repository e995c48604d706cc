/*
 * Binds an inflated user score row whose root is a RelativeLayout, exposing the avatar and its
 * background image, the avatar container, a divider, and the score and user-name texts. bind looks
 * up six children in order and throws a NullPointerException naming the first missing id. The root
 * itself is stored twice, as rootView and scoreRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UserScoreItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final RelativeLayout avatarContainer;

  @NonNull
  public final CircleImageView background;

  @NonNull
  public final View divider;

  /**
   * Assigned from the root in bind, not looked up, so it refers to the same view getRoot returns.
   */
  @NonNull
  public final RelativeLayout scoreRoot;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView userName;

  private UserScoreItemBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView avatar,
      @NonNull RelativeLayout avatarContainer, @NonNull CircleImageView background,
      @NonNull View divider, @NonNull RelativeLayout scoreRoot, @NonNull TextView scoreText,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.background = background;
    this.divider = divider;
    this.scoreRoot = scoreRoot;
    this.scoreText = scoreText;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserScoreItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by resource name.
    int id;
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_container;
      RelativeLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.background;
      CircleImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This cast runs after avatar, avatar_container, background and divider are found, so a root
      // that is not a RelativeLayout throws ClassCastException here, before score_text and
      // user_name are checked.
      RelativeLayout scoreRoot = (RelativeLayout) rootView;

      id = R.id.score_text;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // rootView is cast a second time for the root slot; it is the same object already held as
      // scoreRoot.
      return new UserScoreItemBinding((RelativeLayout) rootView, avatar, avatarContainer, background, divider,
          scoreRoot, scoreText, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
