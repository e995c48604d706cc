/*
 * Binds an inflated chat item view to twelve required child views: five circular avatars, two
 * RelativeLayout holders, three text views and two icons. bind checks the ids in a fixed order and
 * builds the binding only when every one is found. Otherwise it throws a NullPointerException
 * naming the first missing id's resource. Instances never change after construction, and getRoot
 * returns the RelativeLayout that was passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChatItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final CircleImageView avatarBottomLeft;

  @NonNull
  public final CircleImageView avatarBottomRight;

  /**
   * avatarRoot and groupAvatarHolder are both required lookups in bind, so a layout variant that
   * lacks either one fails to bind at all.
   */
  @NonNull
  public final RelativeLayout avatarRoot;

  @NonNull
  public final CircleImageView avatarTopLeft;

  @NonNull
  public final CircleImageView avatarTopRight;

  @NonNull
  public final RelativeLayout groupAvatarHolder;

  /**
   * Bound from the id last_message_tv, not an id matching the field name. Renaming either one
   * means updating the lookup in bind.
   */
  @NonNull
  public final TextView lastMessage;

  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final ImageView messageReadMarkIcon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView timeStamp;

  /**
   * Private, and fed only by bind after every lookup has returned non-null, so no field of a
   * constructed binding is ever null.
   */
  private ChatItemBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView avatar,
      @NonNull CircleImageView avatarBottomLeft, @NonNull CircleImageView avatarBottomRight,
      @NonNull RelativeLayout avatarRoot, @NonNull CircleImageView avatarTopLeft,
      @NonNull CircleImageView avatarTopRight, @NonNull RelativeLayout groupAvatarHolder,
      @NonNull TextView lastMessage, @NonNull ImageView messageIcon,
      @NonNull ImageView messageReadMarkIcon, @NonNull TextView name,
      @NonNull TextView timeStamp) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarBottomLeft = avatarBottomLeft;
    this.avatarBottomRight = avatarBottomRight;
    this.avatarRoot = avatarRoot;
    this.avatarTopLeft = avatarTopLeft;
    this.avatarTopRight = avatarTopRight;
    this.groupAvatarHolder = groupAvatarHolder;
    this.lastMessage = lastMessage;
    this.messageIcon = messageIcon;
    this.messageReadMarkIcon = messageReadMarkIcon;
    this.name = name;
    this.timeStamp = timeStamp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break from this block skips the return and goes to the throw, with id left as the id that
    // failed.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_bottom_left;
      CircleImageView avatarBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (avatarBottomLeft == null) {
        break missingId;
      }

      id = R.id.avatar_bottom_right;
      CircleImageView avatarBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (avatarBottomRight == null) {
        break missingId;
      }

      id = R.id.avatar_root;
      RelativeLayout avatarRoot = ViewBindings.findChildViewById(rootView, id);
      if (avatarRoot == null) {
        break missingId;
      }

      id = R.id.avatar_top_left;
      CircleImageView avatarTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (avatarTopLeft == null) {
        break missingId;
      }

      id = R.id.avatar_top_right;
      CircleImageView avatarTopRight = ViewBindings.findChildViewById(rootView, id);
      if (avatarTopRight == null) {
        break missingId;
      }

      id = R.id.group_avatar_holder;
      RelativeLayout groupAvatarHolder = ViewBindings.findChildViewById(rootView, id);
      if (groupAvatarHolder == null) {
        break missingId;
      }

      // A missing view here is reported as ":id/last_message_tv", so search the layout by that id,
      // not by the field name.
      id = R.id.last_message_tv;
      TextView lastMessage = ViewBindings.findChildViewById(rootView, id);
      if (lastMessage == null) {
        break missingId;
      }

      id = R.id.message_icon;
      ImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.message_read_mark_icon;
      ImageView messageReadMarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageReadMarkIcon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time_stamp;
      TextView timeStamp = ViewBindings.findChildViewById(rootView, id);
      if (timeStamp == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several neighbours share a
      // type, for example the four corner CircleImageViews, so a swap would still compile.
      return new ChatItemBinding((RelativeLayout) rootView, avatar, avatarBottomLeft,
          avatarBottomRight, avatarRoot, avatarTopLeft, avatarTopRight, groupAvatarHolder,
          lastMessage, messageIcon, messageReadMarkIcon, name, timeStamp);
    }
    // Turns the int id into its "package:id/entry" name for the message. An id with no resource
    // entry makes this call throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
