/*
 * Binds an inflated profile cover view to seven required children: a cover image, a circular user
 * avatar with its RelativeLayout holder and an icon, and an update-cover control made of a
 * RelativeLayout, an icon and a label. bind returns an instance only when every id is found below
 * the root, and otherwise throws with the first missing id's resource name. getRoot gives back the
 * ConstraintLayout passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarIcon;

  /**
   * A RelativeLayout rather than a Button widget; any click handling must be attached to this
   * container.
   */
  @NonNull
  public final RelativeLayout updateCoverButton;

  @NonNull
  public final ImageView updateCoverButtonIcon;

  /**
   * Must be the custom TranslatableCompatTextView in the layout. A plain TextView under this id
   * fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final TranslatableCompatTextView updateCoverButtonLabel;

  /**
   * A CircleImageView from the de.hdodenhof library, not a framework ImageView.
   */
  @NonNull
  public final CircleImageView userAvatar;

  @NonNull
  public final RelativeLayout userAvatarRoot;

  @NonNull
  public final ImageView userCover;

  /**
   * Private, and reached only through bind after all seven children have been found, so every
   * field is non-null.
   */
  private ProfileCoverBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarIcon,
      @NonNull RelativeLayout updateCoverButton, @NonNull ImageView updateCoverButtonIcon,
      @NonNull TranslatableCompatTextView updateCoverButtonLabel,
      @NonNull CircleImageView userAvatar, @NonNull RelativeLayout userAvatarRoot,
      @NonNull ImageView userCover) {
    this.rootView = rootView;
    this.avatarIcon = avatarIcon;
    this.updateCoverButton = updateCoverButton;
    this.updateCoverButtonIcon = updateCoverButtonIcon;
    this.updateCoverButtonLabel = updateCoverButtonLabel;
    this.userAvatar = userAvatar;
    this.userAvatarRoot = userAvatarRoot;
    this.userCover = userCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCoverBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Breaking out of this block skips construction and reaches the throw with id set to the id
    // that failed.
    missingId: {
      id = R.id.avatar_icon;
      ImageView avatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = R.id.update_cover_button;
      RelativeLayout updateCoverButton = ViewBindings.findChildViewById(rootView, id);
      if (updateCoverButton == null) {
        break missingId;
      }

      id = R.id.update_cover_button_icon;
      ImageView updateCoverButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (updateCoverButtonIcon == null) {
        break missingId;
      }

      id = R.id.update_cover_button_label;
      // The generic result is cast on assignment, so a wrong view class under this id throws
      // ClassCastException here rather than being reported as missing.
      TranslatableCompatTextView updateCoverButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (updateCoverButtonLabel == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      CircleImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_avatar_root;
      RelativeLayout userAvatarRoot = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarRoot == null) {
        break missingId;
      }

      id = R.id.user_cover;
      ImageView userCover = ViewBindings.findChildViewById(rootView, id);
      if (userCover == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed.
      return new ProfileCoverBinding((ConstraintLayout) rootView, avatarIcon, updateCoverButton,
          updateCoverButtonIcon, updateCoverButtonLabel, userAvatar, userAvatarRoot, userCover);
    }
    // Produces the "package:id/entry" name, so a missing label reads
    // ":id/update_cover_button_label" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
