/*
 * Wraps a badge item view tree that has a ConstraintLayout root and holds direct references to its
 * five child views, so callers read fields instead of repeating id lookups. The static bind method
 * is the only way to get an instance, because the constructor is private. It resolves every child
 * id under the given root and then passes the views to that constructor, after which the
 * references never change.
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
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BadgeItemBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView badgeIcon;

  @NonNull
  public final CircleImageView badgeIconBackground;

  @NonNull
  public final ImageView badgeLockIcon;

  @NonNull
  public final TextView badgeTitle;

  @NonNull
  public final TranslatableCompatTextView participantsCount;

  private BadgeItemBinding2(@NonNull ConstraintLayout rootView, @NonNull CircleImageView badgeIcon,
      @NonNull CircleImageView badgeIconBackground, @NonNull ImageView badgeLockIcon,
      @NonNull TextView badgeTitle, @NonNull TranslatableCompatTextView participantsCount) {
    this.rootView = rootView;
    this.badgeIcon = badgeIcon;
    this.badgeIconBackground = badgeIconBackground;
    this.badgeLockIcon = badgeLockIcon;
    this.badgeTitle = badgeTitle;
    this.participantsCount = participantsCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in declaration order, and id always holds the one being tried, so the first absent
   * id is the one reported. If badge_icon and badge_title are both absent, the message names
   * badge_icon, in the form "<package>:id/badge_icon".
   */
  @NonNull
  public static BadgeItemBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.participants_count;
      TranslatableCompatTextView participantsCount = ViewBindings.findChildViewById(rootView, id);
      if (participantsCount == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a root that is not a
      // ConstraintLayout fails with ClassCastException instead of the missing-id message.
      return new BadgeItemBinding2((ConstraintLayout) rootView, badgeIcon, badgeIconBackground,
          badgeLockIcon, badgeTitle, participantsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
