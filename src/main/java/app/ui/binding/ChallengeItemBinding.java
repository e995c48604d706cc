/*
 * Wraps an already-inflated challenge item view and resolves its twelve required child views once,
 * so callers use typed fields instead of repeated id lookups. Static bind is the only way to get
 * an instance. It looks up every child, passes them all to the private constructor, or throws with
 * the resource name of the first id it cannot find. getRoot hands back the same view that was
 * given to bind, typed as its ConstraintLayout root. There is no inflate method here, so the
 * caller must inflate the layout before calling bind.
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

public final class ChallengeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout clData;

  @NonNull
  public final ImageView ivComplete;

  @NonNull
  public final ShapeableImageView ivLevel;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final ImageView ivTimer;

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

  private ChallengeItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout clData, @NonNull ImageView ivComplete,
      @NonNull ShapeableImageView ivLevel, @NonNull ImageView ivReward, @NonNull ImageView ivTimer,
      @NonNull LinearProgressIndicator lpiProgress, @NonNull TranslatableCompatTextView tvDaysLeft,
      @NonNull TextView tvProgress, @NonNull TranslatableCompatTextView tvReward,
      @NonNull TranslatableCompatTextView tvState, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.clData = clData;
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
  public static ChallengeItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the return and falling through
    // to the throw. At that point id still holds the id that was just tried.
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
      // The declared type is checked when the generic result is assigned, so a plain TextView in
      // the layout under this id throws ClassCastException here rather than returning null.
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

      // The cast runs only after all twelve lookups succeed, so a missing child is reported before
      // a wrong root type would be.
      return new ChallengeItemBinding((ConstraintLayout) rootView, barrier, clData, ivComplete,
          ivLevel, ivReward, ivTimer, lpiProgress, tvDaysLeft, tvProgress, tvReward, tvState,
          tvTitle);
    }
    // getResourceName expands the int id to its full "package:id/entry" form; for example, a
    // missing tvState gives a message ending in ":id/tvState". An id with no resource entry makes
    // this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
