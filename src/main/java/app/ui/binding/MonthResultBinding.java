/*
 * Binds an inflated month-result view to eight required children: a circular progress indicator,
 * two icons, three text views, a container and a divider. bind looks each one up in a fixed order
 * and either returns a fully populated instance or throws, naming the first missing id. getRoot
 * returns the ConstraintLayout that was passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.melaleuca.android.R;

public final class MonthResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkmark;

  @NonNull
  public final TextView date;

  /**
   * Typed as plain View, so any view class in the layout that carries this id satisfies the
   * lookup.
   */
  @NonNull
  public final View divider;

  /**
   * Looked up by the id "dollar", so the field name and the layout id differ.
   */
  @NonNull
  public final ImageView dollarIcon;

  @NonNull
  public final RelativeLayout monthIconContainer;

  /**
   * Looked up by month_result_circle_progress. Its type must be the Material
   * CircularProgressIndicator, or the assignment throws ClassCastException.
   */
  @NonNull
  public final CircularProgressIndicator monthResultProgress;

  @NonNull
  public final TextView monthResultText;

  /**
   * Looked up by the id "progress". It is a TextView, separate from the circular indicator above.
   */
  @NonNull
  public final TextView progressText;

  private MonthResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkmark,
      @NonNull TextView date, @NonNull View divider, @NonNull ImageView dollarIcon,
      @NonNull RelativeLayout monthIconContainer,
      @NonNull CircularProgressIndicator monthResultProgress, @NonNull TextView monthResultText,
      @NonNull TextView progressText) {
    this.rootView = rootView;
    this.checkmark = checkmark;
    this.date = date;
    this.divider = divider;
    this.dollarIcon = dollarIcon;
    this.monthIconContainer = monthIconContainer;
    this.monthResultProgress = monthResultProgress;
    this.monthResultText = monthResultText;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break from this block leaves id as the id that failed and jumps to the throw after it.
    missingId: {
      id = R.id.checkmark;
      ImageView checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // If this lookup fails, the message names ":id/dollar", not dollarIcon.
      id = R.id.dollar;
      ImageView dollarIcon = ViewBindings.findChildViewById(rootView, id);
      if (dollarIcon == null) {
        break missingId;
      }

      id = R.id.month_icon_container;
      RelativeLayout monthIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (monthIconContainer == null) {
        break missingId;
      }

      id = R.id.month_result_circle_progress;
      CircularProgressIndicator monthResultProgress = ViewBindings.findChildViewById(rootView, id);
      if (monthResultProgress == null) {
        break missingId;
      }

      id = R.id.month_result_text;
      TextView monthResultText = ViewBindings.findChildViewById(rootView, id);
      if (monthResultText == null) {
        break missingId;
      }

      id = R.id.progress;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a missing child is always reported
      // ahead of a wrong root type.
      return new MonthResultBinding((ConstraintLayout) rootView, checkmark, date, divider,
          dollarIcon, monthIconContainer, monthResultProgress, monthResultText, progressText);
    }
    // getResourceName gives the "package:id/entry" form for the message. It throws
    // Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
