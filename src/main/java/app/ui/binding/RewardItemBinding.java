/*
 * Binds one reward item view: a circular progress indicator, a reward image, completion and timer
 * icons, and texts for title, progress and days left. Only bind is provided, so the caller
 * supplies an inflated item view. bind finds the seven children in a fixed order and throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class RewardItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CircularProgressIndicator rewardProgress;

  public final ImageView completeIcon;

  public final ShapeableImageView rewardImage;

  public final ImageView timerIcon;

  public final TranslatableCompatTextView daysLeftText;

  public final TextView progressText;

  public final TextView titleText;

  private RewardItemBinding(ConstraintLayout rootView, CircularProgressIndicator rewardProgress,
      ImageView completeIcon, ShapeableImageView rewardImage, ImageView timerIcon,
      TranslatableCompatTextView daysLeftText, TextView progressText, TextView titleText) {
    this.rootView = rootView;
    this.rewardProgress = rewardProgress;
    this.completeIcon = completeIcon;
    this.rewardImage = rewardImage;
    this.timerIcon = timerIcon;
    this.daysLeftText = daysLeftText;
    this.progressText = progressText;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RewardItemBinding bind(View rootView) {
    // A missing view breaks out with its id still set for the error message.
    int id;
    missingId: {
      // Lookups start with cpiReward, and their order decides which id is reported when several
      // are missing. For example, a view lacking both ivTimer and tvTitle reports ivTimer.
      id = R.id.cpiReward;
      CircularProgressIndicator rewardProgress = ViewBindings.findChildViewById(rootView, id);
      if (rewardProgress == null) {
        break missingId;
      }

      id = R.id.ivComplete;
      ImageView completeIcon = ViewBindings.findChildViewById(rootView, id);
      if (completeIcon == null) {
        break missingId;
      }

      id = R.id.ivReward;
      // ShapeableImageView and CircularProgressIndicator are Material component types. A view with
      // the right id but another class fails with ClassCastException on assignment, not with the
      // missing-id error.
      ShapeableImageView rewardImage = ViewBindings.findChildViewById(rootView, id);
      if (rewardImage == null) {
        break missingId;
      }

      id = R.id.ivTimer;
      ImageView timerIcon = ViewBindings.findChildViewById(rootView, id);
      if (timerIcon == null) {
        break missingId;
      }

      id = R.id.tvDaysLeft;
      TranslatableCompatTextView daysLeftText = ViewBindings.findChildViewById(rootView, id);
      if (daysLeftText == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // tvTitle is also an id in the dialog and value input layouts. findChildViewById only
      // searches below this root, so it picks up this item's own title.
      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All seven fields are non-null when this constructor is reached.
      return new RewardItemBinding((ConstraintLayout) rootView, rewardProgress, completeIcon,
          rewardImage, timerIcon, daysLeftText, progressText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
