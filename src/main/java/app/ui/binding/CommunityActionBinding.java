/*
 * Binds a ConstraintLayout card for a community entry with an avatar, group name, title, member
 * count, two buttons and two circular progress indicators. bind looks up all eight children in a
 * fixed order and constructs the binding only when every one is found. The first missing child
 * aborts with a NullPointerException naming its resource. Callers reach the views through the
 * public final fields and the root through getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.joooonho.SelectableRoundedImageView;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;
import com.evrinex.evrinex.core.common.customs.views.TranslatableMaterialButton;

public final class CommunityActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TranslatableMaterialButton btnCommunityAction;

  @NonNull
  public final TranslatableMaterialButton btnLeave;

  @NonNull
  public final SelectableRoundedImageView ivAvatar;

  @NonNull
  public final CircularProgressIndicator progressCommunityAction;

  @NonNull
  public final CircularProgressIndicator progressLeaveCommunity;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TranslatableCompatTextView tvMembers;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which guarantees that every field is non-null.
   */
  private CommunityActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TranslatableMaterialButton btnCommunityAction,
      @NonNull TranslatableMaterialButton btnLeave,
      @NonNull SelectableRoundedImageView ivAvatar,
      @NonNull CircularProgressIndicator progressCommunityAction,
      @NonNull CircularProgressIndicator progressLeaveCommunity,
      @NonNull TextView tvGroupName, @NonNull TranslatableCompatTextView tvMembers,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCommunityAction = btnCommunityAction;
    this.btnLeave = btnLeave;
    this.ivAvatar = ivAvatar;
    this.progressCommunityAction = progressCommunityAction;
    this.progressLeaveCommunity = progressLeaveCommunity;
    this.tvGroupName = tvGroupName;
    this.tvMembers = tvMembers;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityActionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // The lookups run in the order of the fields, so only the earliest absent view is reported;
    // with both iv_avatar and tv_title missing, the message names iv_avatar.
    missingId: {
      id = R.id.btn_community_action;
      // findChildViewById returns null rather than throwing when no child of rootView carries the
      // id, and that null is what drives the break.
      TranslatableMaterialButton btnCommunityAction = ViewBindings.findChildViewById(rootView, id);
      if (btnCommunityAction == null) {
        break missingId;
      }

      id = R.id.btn_leave;
      TranslatableMaterialButton btnLeave = ViewBindings.findChildViewById(rootView, id);
      if (btnLeave == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      SelectableRoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.progress_community_action;
      CircularProgressIndicator progressCommunityAction = ViewBindings.findChildViewById(rootView, id);
      if (progressCommunityAction == null) {
        break missingId;
      }

      id = R.id.progress_leave_community;
      CircularProgressIndicator progressLeaveCommunity = ViewBindings.findChildViewById(rootView, id);
      if (progressLeaveCommunity == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_members;
      TranslatableCompatTextView tvMembers = ViewBindings.findChildViewById(rootView, id);
      if (tvMembers == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast requires the bound root to be a
      // ConstraintLayout; otherwise a ClassCastException escapes instead of the missing-view
      // error.
      return new CommunityActionBinding((ConstraintLayout) rootView, btnCommunityAction, btnLeave,
          ivAvatar, progressCommunityAction, progressLeaveCommunity, tvGroupName, tvMembers,
          tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows
    // the layout id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
