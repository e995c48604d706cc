/*
 * Binds a task-summary layout with a ConstraintLayout root, holding a translatable button, three
 * icons for active star, star and status, a score text, and two translatable texts for status and
 * time. bind resolves the seven child IDs in a fixed order and constructs the binding only when
 * all of them are found. Callers can therefore use every public field without null checks. A
 * missing view ends the lookups and raises a NullPointerException that carries that view's
 * resource name.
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
import com.evrinex.evrinex.core.common.customs.views.TranslatableMaterialButton;

public final class CheckOutTasksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TranslatableMaterialButton checkOutMoreTasksButton;

  @NonNull
  public final ImageView activeStarIcon;

  @NonNull
  public final ImageView starIcon;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView scoresText;

  @NonNull
  public final TranslatableCompatTextView statusText;

  @NonNull
  public final TranslatableCompatTextView timeText;

  /**
   * Private, so bind is the only way to create an instance and the non-null guarantee on every
   * field holds.
   */
  private CheckOutTasksBinding(@NonNull ConstraintLayout rootView,
      @NonNull TranslatableMaterialButton checkOutMoreTasksButton,
      @NonNull ImageView activeStarIcon, @NonNull ImageView starIcon,
      @NonNull ImageView statusIcon, @NonNull TextView scoresText,
      @NonNull TranslatableCompatTextView statusText,
      @NonNull TranslatableCompatTextView timeText) {
    this.rootView = rootView;
    this.checkOutMoreTasksButton = checkOutMoreTasksButton;
    this.activeStarIcon = activeStarIcon;
    this.starIcon = starIcon;
    this.statusIcon = statusIcon;
    this.scoresText = scoresText;
    this.statusText = statusText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckOutTasksBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the exception.
    int id;
    // Lookups stop at the first null: if iv_star is missing, id equals R.id.iv_star at the break,
    // the four later IDs are never searched, and only that one name appears in the message.
    missingId: {
      id = R.id.btn_check_out_more_tasks;
      TranslatableMaterialButton checkOutMoreTasksButton =
          ViewBindings.findChildViewById(rootView, id);
      if (checkOutMoreTasksButton == null) {
        break missingId;
      }

      id = R.id.iv_active_star;
      ImageView activeStarIcon = ViewBindings.findChildViewById(rootView, id);
      if (activeStarIcon == null) {
        break missingId;
      }

      id = R.id.iv_star;
      ImageView starIcon = ViewBindings.findChildViewById(rootView, id);
      if (starIcon == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.tv_scores;
      TextView scoresText = ViewBindings.findChildViewById(rootView, id);
      if (scoresText == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TranslatableCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TranslatableCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups, so a root that is not a
      // ConstraintLayout but has every child fails with ClassCastException instead of
      // NullPointerException.
      return new CheckOutTasksBinding((ConstraintLayout) rootView, checkOutMoreTasksButton,
          activeStarIcon, starIcon, statusIcon, scoresText, statusText, timeText);
    }
    // Converts the stored int ID into its readable package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
