/*
 * Binds a badge item rooted in a ConstraintLayout, exposing title and description text, two
 * CircleImageViews for icon and icon background, a lock ImageView and a divider. bind performs six
 * ID lookups in a fixed order and stops at the first absent view, reporting it by resource name
 * through a NullPointerException. The root is cast only when all six succeed, so a root of another
 * type fails with ClassCastException rather than the missing-ID message.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BadgeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView badgeDescription;

  @NonNull
  public final CircleImageView badgeIcon;

  /**
   * This view is separate from badgeIcon and found under its own ID. Both have the CircleImageView
   * type, so swapping the two IDs would still compile and bind without any error.
   */
  @NonNull
  public final CircleImageView badgeIconBackground;

  @NonNull
  public final ImageView badgeLockIcon;

  @NonNull
  public final TextView badgeTitle;

  @NonNull
  public final View divider;

  private BadgeItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView badgeDescription,
      @NonNull CircleImageView badgeIcon, @NonNull CircleImageView badgeIconBackground,
      @NonNull ImageView badgeLockIcon, @NonNull TextView badgeTitle, @NonNull View divider) {
    this.rootView = rootView;
    this.badgeDescription = badgeDescription;
    this.badgeIcon = badgeIcon;
    this.badgeIconBackground = badgeIconBackground;
    this.badgeLockIcon = badgeLockIcon;
    this.badgeTitle = badgeTitle;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so breaking out leaves id at the view that was not found. For
    // example, if badge_icon exists but badge_icon_background does not, the message names
    // badge_icon_background and the remaining three IDs are never searched.
    missingId: {
      id = R.id.badge_description;
      TextView badgeDescription = ViewBindings.findChildViewById(rootView, id);
      if (badgeDescription == null) {
        break missingId;
      }

      id = R.id.badge_icon;
      CircleImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.badge_icon_background;
      CircleImageView badgeIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (badgeIconBackground == null) {
        break missingId;
      }

      id = R.id.badge_lock_icon;
      ImageView badgeLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeLockIcon == null) {
        break missingId;
      }

      id = R.id.badge_title;
      TextView badgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (badgeTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new BadgeItemBinding((ConstraintLayout) rootView, badgeDescription, badgeIcon,
          badgeIconBackground, badgeLockIcon, badgeTitle, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
