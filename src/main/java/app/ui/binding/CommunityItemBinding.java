/*
 * Binds a community list item: cover and avatar images, title, group name and description text,
 * three translatable buttons and a circular progress indicator on a ConstraintLayout root. There
 * is no inflate here, so the caller inflates the item layout itself and passes its root to bind.
 * bind resolves all nine children and either builds the binding or throws naming the first absent
 * id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.joooonho.SelectableRoundedImageView;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableMaterialButton;

public final class CommunityItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TranslatableMaterialButton actionButton;

  @NonNull
  public final SelectableRoundedImageView avatar;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TranslatableMaterialButton membersButton;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final TranslatableMaterialButton showMoreButton;

  @NonNull
  public final TextView title;

  /**
   * Arguments are grouped by type rather than in field order: the three buttons, then the two
   * images, the progress indicator and the three text views. Since several share a type, swapping
   * two of them here or in bind would still compile but wire the wrong views to fields such as
   * title and description.
   */
  private CommunityItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TranslatableMaterialButton actionButton,
      @NonNull TranslatableMaterialButton membersButton,
      @NonNull TranslatableMaterialButton showMoreButton,
      @NonNull SelectableRoundedImageView avatar, @NonNull ImageView cover,
      @NonNull CircularProgressIndicator progress, @NonNull TextView description,
      @NonNull TextView groupName, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.avatar = avatar;
    this.description = description;
    this.groupName = groupName;
    this.cover = cover;
    this.membersButton = membersButton;
    this.progress = progress;
    this.showMoreButton = showMoreButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is btn_community_action, btn_members, btn_show_more, iv_avatar, iv_cover,
    // progress_community_action, then the three tv_ ids; if the item lacks both iv_cover and
    // tv_title, only iv_cover is reported.
    missingId: {
      id = R.id.btn_community_action;
      TranslatableMaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.btn_members;
      TranslatableMaterialButton membersButton = ViewBindings.findChildViewById(rootView, id);
      if (membersButton == null) {
        break missingId;
      }

      id = R.id.btn_show_more;
      TranslatableMaterialButton showMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (showMoreButton == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      SelectableRoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.progress_community_action;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails here with a
      // ClassCastException after all lookups have passed.
      return new CommunityItemBinding((ConstraintLayout) rootView, actionButton, membersButton,
          showMoreButton, avatar, cover, progress, description, groupName, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
