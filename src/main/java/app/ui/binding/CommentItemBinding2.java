/*
 * Binds a comment row with a RelativeLayout root, holding a circular avatar, the body text, a
 * RelativeLayout used as the like control with its icon, and a likes count. bind finds the five
 * children by ID in order. It fails on the first missing one with a NullPointerException naming
 * it. Otherwise it returns a binding whose getRoot is the view it was given.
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

public final class CommentItemBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final RelativeLayout likeButton;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final TextView likesCountText;

  private CommentItemBinding2(@NonNull RelativeLayout rootView, @NonNull CircleImageView avatar,
      @NonNull TextView bodyText, @NonNull RelativeLayout likeButton, @NonNull ImageView likeIcon,
      @NonNull TextView likesCountText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bodyText = bodyText;
    this.likeButton = likeButton;
    this.likeIcon = likeIcon;
    this.likesCountText = likesCountText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentItemBinding2 bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the exception.
    int id;
    // The labeled block lets every failed lookup share one throw path below; the block can never
    // end normally, because it always either returns or breaks.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.body;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.like;
      // The like control is looked up as a RelativeLayout; the generic lookup takes its type from
      // the assignment, so a view of another type under this ID raises ClassCastException instead
      // of being reported missing.
      RelativeLayout likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.like_icon;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.likes_count;
      TextView likesCountText = ViewBindings.findChildViewById(rootView, id);
      if (likesCountText == null) {
        break missingId;
      }

      return new CommentItemBinding2((RelativeLayout) rootView, avatar, bodyText, likeButton,
          likeIcon, likesCountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
