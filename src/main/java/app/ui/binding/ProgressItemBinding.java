/*
 * Holds typed references for a ConstraintLayout row that shows a progress value. These are a
 * barrier, a flexbox, a completion icon, a linear progress indicator, and four text views (current
 * value, slash, expected value and description). bind is the only factory: it looks up eight ids
 * in order, throws naming the first absent one, and otherwise fills the fields. The binding holds
 * no behaviour of its own, so callers set the texts and the indicator through these references.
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

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.melaleuca.android.R;

public final class ProgressItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is itself a View inside the ConstraintLayout, so it is found by id like any other
   * child and must be present for bind to succeed.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final ImageView completeIcon;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final TextView currentValueText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView expectedValueText;

  @NonNull
  public final TextView slashText;

  private ProgressItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull FlexboxLayout flexboxLayout, @NonNull ImageView completeIcon,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull TextView currentValueText,
      @NonNull TextView descriptionText, @NonNull TextView expectedValueText,
      @NonNull TextView slashText) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.flexboxLayout = flexboxLayout;
    this.completeIcon = completeIcon;
    this.progressIndicator = progressIndicator;
    this.currentValueText = currentValueText;
    this.descriptionText = descriptionText;
    this.expectedValueText = expectedValueText;
    this.slashText = slashText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookups go in alphabetical id order: barrier, flexboxLayout, ivComplete, lpiProgress,
    // tvCurrentValue, tvDescription, tvExpectedValue, tvSlash. If both ivComplete and tvSlash are
    // missing, ivComplete is reported because it is checked first.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.flexboxLayout;
      // Each cast assumes the view under the id has the listed type. A view of another type raises
      // ClassCastException instead of the missing-view message.
      FlexboxLayout flexboxLayout = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = R.id.ivComplete;
      ImageView completeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (completeIcon == null) {
        break missingId;
      }

      id = R.id.lpiProgress;
      LinearProgressIndicator progressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.tvCurrentValue;
      TextView currentValueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentValueText == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tvExpectedValue;
      TextView expectedValueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expectedValueText == null) {
        break missingId;
      }

      id = R.id.tvSlash;
      TextView slashText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (slashText == null) {
        break missingId;
      }

      // Reached only when all eight children exist. The root cast to ConstraintLayout happens
      // last, after every child is confirmed.
      return new ProgressItemBinding((ConstraintLayout) rootView, barrier, flexboxLayout,
          completeIcon, progressIndicator, currentValueText, descriptionText, expectedValueText,
          slashText);
    }
    // getResourceName turns the id left by the failed lookup into the full name used in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
