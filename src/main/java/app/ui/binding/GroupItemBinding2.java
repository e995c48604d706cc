/*
 * Binds a ConstraintLayout item with two rounded image views and two text views, checking that all
 * four children exist before building the holder. The ids use underscore names while the fields
 * use camel case, so the field ivCover maps to iv_cover. Lookups stop at the first absent id,
 * which becomes a readable resource name in the exception.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.joooonho.SelectableRoundedImageView;
import com.melaleuca.android.R;

public final class GroupItemBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SelectableRoundedImageView ivAvatar;

  @NonNull
  public final SelectableRoundedImageView ivCover;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvTitle;

  private GroupItemBinding2(@NonNull ConstraintLayout rootView,
      @NonNull SelectableRoundedImageView ivAvatar, @NonNull SelectableRoundedImageView ivCover,
      @NonNull TextView tvGroupName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.tvGroupName = tvGroupName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView is a ConstraintLayout containing iv_avatar, iv_cover, tv_group_name and
   * tv_title. Each must also have its declared type, or the assignment from the generic lookup
   * fails with ClassCastException.
   */
  @NonNull
  public static GroupItemBinding2 bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      SelectableRoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      SelectableRoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new GroupItemBinding2((ConstraintLayout) rootView, ivAvatar, ivCover, tvGroupName,
          tvTitle);
    }
    // If only tv_title is absent, id still holds R.id.tv_title when the block is left, so the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
