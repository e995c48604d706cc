/*
 * Gives typed fields for a community row with a check box: cover, community and group names,
 * participant icon and count. bind resolves each child id in a fixed order and passes them to the
 * private constructor, which is the only way to get an instance. A missing child stops the chain
 * at the first absent id and ends in a NullPointerException naming that id, so a binding with null
 * fields is never built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

/**
 * A community row with a check mark: the picker of a new discussion's communities.
 */
public final class CommunityCheckItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * checkBox is a RelativeLayout container and checkBoxIcon is a separate ImageView, so the layout
   * must define both ids, since bind requires each.
   */
  @NonNull public final RelativeLayout checkBox;
  @NonNull public final ImageView checkBoxIcon;
  @NonNull public final ImageView communityCover;
  @NonNull public final TextView communityName;
  @NonNull public final TextView groupName;
  @NonNull public final ImageView participantsIcon;
  @NonNull public final TextView participantsCount;

  private CommunityCheckItemBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout checkBox,
      @NonNull ImageView checkBoxIcon, @NonNull ImageView communityCover, @NonNull TextView communityName,
      @NonNull TextView groupName, @NonNull ImageView participantsIcon, @NonNull TextView participantsCount) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.checkBoxIcon = checkBoxIcon;
    this.communityCover = communityCover;
    this.communityName = communityName;
    this.groupName = groupName;
    this.participantsIcon = participantsIcon;
    this.participantsCount = participantsCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityCheckItemBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it holds the id that failed. For
    // example, a layout lacking group_name breaks at the fifth lookup and reports group_name, even
    // if later ids are also missing.
    int id;
    missingId: {
      id = R.id.check_box;
      RelativeLayout checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) break missingId;
      id = R.id.check_box_icon;
      ImageView checkBoxIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxIcon == null) break missingId;
      id = R.id.community_cover;
      ImageView communityCover = ViewBindings.findChildViewById(rootView, id);
      if (communityCover == null) break missingId;
      id = R.id.community_name;
      TextView communityName = ViewBindings.findChildViewById(rootView, id);
      if (communityName == null) break missingId;
      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) break missingId;
      id = R.id.participants_icon;
      ImageView participantsIcon = ViewBindings.findChildViewById(rootView, id);
      if (participantsIcon == null) break missingId;
      id = R.id.participants_count;
      TextView participantsCount = ViewBindings.findChildViewById(rootView, id);
      if (participantsCount == null) break missingId;
      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new CommunityCheckItemBinding((ConstraintLayout) rootView, checkBox, checkBoxIcon,
          communityCover, communityName, groupName, participantsIcon, participantsCount);
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
