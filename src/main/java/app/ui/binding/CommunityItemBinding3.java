package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.joooonho.SelectableRoundedImageView;
import com.melaleuca.android.R;

import l1.a_2;
import l1.b_2;

/**
 * Holder for a RelativeLayout row with seven required child views.
 */
public final class CommunityItemBinding3 implements a_2 {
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
  public RelativeLayout a() {
    return rootView;
  }

  @NonNull
  public static CommunityItemBinding3 bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the first missing one is reported.
    int id;
    missingId: {
      // check_box is bound as a RelativeLayout container, with its icon as a separate ImageView.
      // Any change to that view's type in the XML must be matched here.
      id = R.id.check_box;
      RelativeLayout checkBox = b_2.a(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.check_box_icon;
      ImageView checkBoxIcon = b_2.a(rootView, id);
      if (checkBoxIcon == null) {
        break missingId;
      }

      id = R.id.community_cover;
      SelectableRoundedImageView communityCover = b_2.a(rootView, id);
      if (communityCover == null) {
        break missingId;
      }

      id = R.id.community_name;
      TextView communityName = b_2.a(rootView, id);
      if (communityName == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = b_2.a(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.participants_count;
      TextView participantsCount = b_2.a(rootView, id);
      if (participantsCount == null) {
        break missingId;
      }

      id = R.id.participants_icon;
      ImageView participantsIcon = b_2.a(rootView, id);
      if (participantsIcon == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new CommunityItemBinding3((RelativeLayout) rootView, checkBox, checkBoxIcon,
          communityCover, communityName, groupName, participantsCount, participantsIcon);
    }
    // Reports the first id, in lookup order, that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
