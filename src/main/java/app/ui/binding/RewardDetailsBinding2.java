/*
 * Binds a reward details layout, rooted at a ConstraintLayout, to typed fields for its conditions
 * view, circular progress indicator, images, date and progress texts and a description web view.
 * Only bind creates instances. It resolves thirteen children by id, in the same order as the
 * fields, and either passes them all to the private constructor or throws naming the first absent
 * id. The class offers no inflate, so the root must already exist when bind is called.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;
import com.evrinex.evrinex.core.conditions.view.ConditionsView;

public final class RewardDetailsBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConditionsView conditionsView;

  public final CircularProgressIndicator cpiReward;

  /**
   * Typed as a plain View, so only View methods such as visibility are available on it without a
   * cast; the concrete class comes from the layout.
   */
  public final View dueDateContainer;

  /**
   * flDescription and wvDescription are looked up independently, so the binding does not check
   * that the web view sits inside the frame.
   */
  public final FrameLayout flDescription;

  public final ImageView ivComplete;

  public final ShapeableImageView ivReward;

  public final ImageView ivTimer;

  public final TextView tvDate;

  public final TranslatableCompatTextView tvDaysLeft;

  public final TranslatableCompatTextView tvDueDate;

  public final TextView tvProgress;

  public final TextView tvTitle;

  public final WebView wvDescription;

  private RewardDetailsBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConditionsView conditionsView, @NonNull CircularProgressIndicator cpiReward,
      @NonNull View dueDateContainer, @NonNull FrameLayout flDescription,
      @NonNull ImageView ivComplete, @NonNull ShapeableImageView ivReward,
      @NonNull ImageView ivTimer, @NonNull TextView tvDate,
      @NonNull TranslatableCompatTextView tvDaysLeft,
      @NonNull TranslatableCompatTextView tvDueDate, @NonNull TextView tvProgress,
      @NonNull TextView tvTitle, @NonNull WebView wvDescription) {
    this.rootView = rootView;
    this.conditionsView = conditionsView;
    this.cpiReward = cpiReward;
    this.dueDateContainer = dueDateContainer;
    this.flDescription = flDescription;
    this.ivComplete = ivComplete;
    this.ivReward = ivReward;
    this.ivTimer = ivTimer;
    this.tvDate = tvDate;
    this.tvDaysLeft = tvDaysLeft;
    this.tvDueDate = tvDueDate;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
    this.wvDescription = wvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardDetailsBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups follow field order. For example, with ivTimer absent, the first six succeed and id
    // is left at R.id.ivTimer when the block is exited.
    missingId: {
      id = R.id.conditionsView;
      ConditionsView conditionsView = ViewBindings.findChildViewById(rootView, id);
      if (conditionsView == null) {
        break missingId;
      }

      id = R.id.cpiReward;
      CircularProgressIndicator cpiReward = ViewBindings.findChildViewById(rootView, id);
      if (cpiReward == null) {
        break missingId;
      }

      id = R.id.dueDateContainer;
      // Accepts a view of any class with this id, since the declared type is View. The typed
      // lookups elsewhere in this method throw ClassCastException if their id is on a view of an
      // incompatible class.
      View dueDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dueDateContainer == null) {
        break missingId;
      }

      id = R.id.flDescription;
      FrameLayout flDescription = ViewBindings.findChildViewById(rootView, id);
      if (flDescription == null) {
        break missingId;
      }

      id = R.id.ivComplete;
      ImageView ivComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivComplete == null) {
        break missingId;
      }

      id = R.id.ivReward;
      ShapeableImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.ivTimer;
      ImageView ivTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivTimer == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDaysLeft;
      TranslatableCompatTextView tvDaysLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysLeft == null) {
        break missingId;
      }

      id = R.id.tvDueDate;
      TranslatableCompatTextView tvDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wvDescription;
      WebView wvDescription = ViewBindings.findChildViewById(rootView, id);
      if (wvDescription == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout, the type getRoot returns; it runs only after
      // all thirteen lookups succeed.
      return new RewardDetailsBinding2((ConstraintLayout) rootView, conditionsView, cpiReward,
          dueDateContainer, flDescription, ivComplete, ivReward, ivTimer, tvDate, tvDaysLeft,
          tvDueDate, tvProgress, tvTitle, wvDescription);
    }
    // A missing child ends here: the id left by the failed lookup is turned into its resource name
    // and raised as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
