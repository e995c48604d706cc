/*
 * Holds typed references to the views of one community list row, found once from an existing root
 * view. bind is the only way to build an instance. It looks up seven child ids below the root in a
 * fixed order, then passes them with the root, cast to RelativeLayout, to the private constructor.
 * If an id can't be found, it throws NullPointerException naming the first one missing. getRoot
 * returns that same root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.joooonho.SelectableRoundedImageView;
import com.melaleuca.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommunityItemBinding3 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout checkBox;

  @NonNull
  public final ImageView checkBoxIcon;

  @NonNull
  public final SelectableRoundedImageView communityCover;

  @NonNull
  public final TextView communityName;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final TextView participantsCount;

  @NonNull
  public final ImageView participantsIcon;

  private CommunityItemBinding3(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout checkBox, @NonNull ImageView checkBoxIcon,
      @NonNull SelectableRoundedImageView communityCover, @NonNull TextView communityName,
      @NonNull TextView groupName, @NonNull TextView participantsCount,
      @NonNull ImageView participantsIcon) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.checkBoxIcon = checkBoxIcon;
    this.communityCover = communityCover;
    this.communityName = communityName;
    this.groupName = groupName;
    this.participantsCount = participantsCount;
    this.participantsIcon = participantsIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Needs a RelativeLayout root that contains all seven ids; another ViewGroup type passes every
   * lookup and then fails with ClassCastException at the final cast.
   */
  @NonNull
  public static CommunityItemBinding3 bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the first missing one is reported.
    int id;
    missingId: {
      id = R.id.check_box;
      // Each result is assigned straight to a typed local, so a view with the right id but an
      // unrelated class throws ClassCastException here rather than yielding null.
      RelativeLayout checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        // break leaves the labelled block and skips the return, landing on the error path below
        // with id still set to this lookup.
        break missingId;
      }

      id = R.id.check_box_icon;
      ImageView checkBoxIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxIcon == null) {
        break missingId;
      }

      id = R.id.community_cover;
      SelectableRoundedImageView communityCover = ViewBindings.findChildViewById(rootView, id);
      if (communityCover == null) {
        break missingId;
      }

      id = R.id.community_name;
      TextView communityName = ViewBindings.findChildViewById(rootView, id);
      if (communityName == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.participants_count;
      TextView participantsCount = ViewBindings.findChildViewById(rootView, id);
      if (participantsCount == null) {
        break missingId;
      }

      id = R.id.participants_icon;
      ImageView participantsIcon = ViewBindings.findChildViewById(rootView, id);
      if (participantsIcon == null) {
        break missingId;
      }

      return new CommunityItemBinding3((RelativeLayout) rootView, checkBox, checkBoxIcon,
          communityCover, communityName, groupName, participantsCount, participantsIcon);
    }
    // getResourceName turns the numeric id into its full resource name, e.g. a missing check box
    // is reported as package:id/check_box rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
