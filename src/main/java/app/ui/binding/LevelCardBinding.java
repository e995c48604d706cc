/*
 * Binds a level card laid out in a ConstraintLayout. It holds background and level images,
 * completion, reward and timer icons, a linear progress indicator, and texts for title, progress,
 * reward, state and days left. bind resolves thirteen child ids, in alphabetical order of their
 * names, and stops at the first one absent by throwing a NullPointerException with that id's
 * resource name. Otherwise every reference is non-null and the holder is returned, and getRoot
 * returns the view passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class LevelCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier only positions other views, but bind still requires its id, so removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * findChildViewById searches the whole subtree beneath the root, so views nested inside clData
   * are found as well as direct children of the root.
   */
  @NonNull
  public final ConstraintLayout clData;

  @NonNull
  public final ShapeableImageView ivBackground;

  @NonNull
  public final ImageView ivComplete;

  @NonNull
  public final ShapeableImageView ivLevel;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final ImageView ivTimer;

  /**
   * The progress indicator and the tvProgress text are separate views; nothing in this holder
   * keeps their values in step.
   */
  @NonNull
  public final LinearProgressIndicator lpiProgress;

  @NonNull
  public final TranslatableCompatTextView tvDaysLeft;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TranslatableCompatTextView tvReward;

  @NonNull
  public final TranslatableCompatTextView tvState;

  @NonNull
  public final TextView tvTitle;

  private LevelCardBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout clData, @NonNull ShapeableImageView ivBackground,
      @NonNull ImageView ivComplete, @NonNull ShapeableImageView ivLevel,
      @NonNull ImageView ivReward, @NonNull ImageView ivTimer,
      @NonNull LinearProgressIndicator lpiProgress, @NonNull TranslatableCompatTextView tvDaysLeft,
      @NonNull TextView tvProgress, @NonNull TranslatableCompatTextView tvReward,
      @NonNull TranslatableCompatTextView tvState, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.clData = clData;
    this.ivBackground = ivBackground;
    this.ivComplete = ivComplete;
    this.ivLevel = ivLevel;
    this.ivReward = ivReward;
    this.ivTimer = ivTimer;
    this.lpiProgress = lpiProgress;
    this.tvDaysLeft = tvDaysLeft;
    this.tvProgress = tvProgress;
    this.tvReward = tvReward;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelCardBinding bind(@NonNull View rootView) {
    int id;
    // If two descendants share an id, the search returns whichever it meets first, so each id here
    // must be unique within the card.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.clData;
      ConstraintLayout clData = ViewBindings.findChildViewById(rootView, id);
      if (clData == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ShapeableImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivComplete;
      ImageView ivComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivComplete == null) {
        break missingId;
      }

      id = R.id.ivLevel;
      ShapeableImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.ivReward;
      ImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.ivTimer;
      ImageView ivTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivTimer == null) {
        break missingId;
      }

      id = R.id.lpiProgress;
      LinearProgressIndicator lpiProgress = ViewBindings.findChildViewById(rootView, id);
      if (lpiProgress == null) {
        break missingId;
      }

      id = R.id.tvDaysLeft;
      TranslatableCompatTextView tvDaysLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysLeft == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvReward;
      TranslatableCompatTextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tvState;
      TranslatableCompatTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The thirteen children plus the root go to the constructor by position. Several neighbours
      // share a type, such as ivComplete, ivReward and ivTimer, or tvDaysLeft, tvReward and
      // tvState, so swapping them would still compile.
      return new LevelCardBinding((ConstraintLayout) rootView, barrier, clData, ivBackground,
              ivComplete, ivLevel, ivReward, ivTimer, lpiProgress, tvDaysLeft, tvProgress,
              tvReward, tvState, tvTitle);
    }
    // Reached only through a break, with id holding the failing lookup. For example, a card layout
    // lacking ivTimer passes the first six checks and reports ivTimer here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
