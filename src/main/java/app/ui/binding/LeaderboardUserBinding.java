/*
 * Binds a leaderboard user card: avatar and its container, rank and points labels, name and title
 * text, leader and star icons, a bottom container and a navigation arrow. bind looks up ten IDs in
 * a fixed order and throws with the resource name of the first missing one. Only when all are
 * found does it build the binding through the private constructor. One ID comes from a different R
 * class than the others, so this layout depends on resources declared in two places. There is no
 * inflate method, so callers pass an inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/** Binds the leaderboard user card with avatar and rank details. */
public final class LeaderboardUserBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull private final ConstraintLayout rootView;

  /**
   * Found under the ID arrow_navigate_to_community.
   */
  @NonNull public final ImageView arrowNavigateToCommunity;

  @NonNull public final CircleImageView avatar;

  /**
   * Container around the avatar, with its own ID; bind requires both it and avatar.
   */
  @NonNull public final RelativeLayout avatarContainer;

  /**
   * A nested ConstraintLayout found under bottom_container, separate from rootView.
   */
  @NonNull public final ConstraintLayout bottomContainer;

  /**
   * AppCompatImageView found under leader_icon; starIcon uses the same type.
   */
  @NonNull public final AppCompatImageView leaderIcon;

  /**
   * Text views below are each found by their own ID; none is optional.
   */
  @NonNull public final TextView pointsLabel;

  @NonNull public final TextView rankLabel;

  @NonNull public final AppCompatImageView starIcon;

  @NonNull public final TextView title;

  @NonNull public final TextView userFullName;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private LeaderboardUserBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowNavigateToCommunity,
      @NonNull CircleImageView avatar,
      @NonNull RelativeLayout avatarContainer,
      @NonNull ConstraintLayout bottomContainer,
      @NonNull AppCompatImageView leaderIcon,
      @NonNull TextView pointsLabel,
      @NonNull TextView rankLabel,
      @NonNull AppCompatImageView starIcon,
      @NonNull TextView title,
      @NonNull TextView userFullName) {
    this.rootView = rootView;
    this.arrowNavigateToCommunity = arrowNavigateToCommunity;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.bottomContainer = bottomContainer;
    this.leaderIcon = leaderIcon;
    this.pointsLabel = pointsLabel;
    this.rankLabel = rankLabel;
    this.starIcon = starIcon;
    this.title = title;
    this.userFullName = userFullName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardUserBinding bind(@NonNull View rootView) {
    // Holds the current ID so that, after a break, the throw reports the lookup that failed.
    int id;
    // Any break jumps past the return to the throw; earlier lookups win when several views are
    // missing.
    missingId: {
      id = R.id.arrow_navigate_to_community;
      ImageView arrowNavigateToCommunity = ViewBindings.findChildViewById(rootView, id);
      if (arrowNavigateToCommunity == null) {
        break missingId;
      }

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

      id = R.id.bottom_container;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.leader_icon;
      AppCompatImageView leaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (leaderIcon == null) {
        break missingId;
      }

      id = R.id.points_label;
      TextView pointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (pointsLabel == null) {
        break missingId;
      }

      id = R.id.rank_label;
      TextView rankLabel = ViewBindings.findChildViewById(rootView, id);
      if (rankLabel == null) {
        break missingId;
      }

      id = R.id.star_icon;
      AppCompatImageView starIcon = ViewBindings.findChildViewById(rootView, id);
      if (starIcon == null) {
        break missingId;
      }

      // Unlike every other lookup here, this ID comes from the com.evrinex.core R class. The title
      // view must carry that module's ID; getResourceName still resolves it if it is missing.
      id = com.evrinex.core.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_full_name;
      TextView userFullName = ViewBindings.findChildViewById(rootView, id);
      if (userFullName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new LeaderboardUserBinding((ConstraintLayout) rootView, arrowNavigateToCommunity,
          avatar, avatarContainer, bottomContainer, leaderIcon, pointsLabel, rankLabel, starIcon,
          title, userFullName);
    }
    // Turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
