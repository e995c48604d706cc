/*
 * Binds a task row under a ConstraintLayout: a status chip and two titles, one for the program and
 * one for the task. bind searches statusChip, tvProgramTitle and tvTaskTitle in that order and
 * returns the holder only when all three are found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.view.ui.RWStatusChip;

public final class TaskItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RWStatusChip statusChip;

  @NonNull
  public final TextView tvProgramTitle;

  @NonNull
  public final TextView tvTaskTitle;

  private TaskItemBinding(@NonNull ConstraintLayout rootView, @NonNull RWStatusChip statusChip,
      @NonNull TextView tvProgramTitle, @NonNull TextView tvTaskTitle) {
    this.rootView = rootView;
    this.statusChip = statusChip;
    this.tvProgramTitle = tvProgramTitle;
    this.tvTaskTitle = tvTaskTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.statusChip;
      // statusChip must be an RWStatusChip. A view with this id of another type fails the cast on
      // assignment with ClassCastException, not with the missing-view message.
      RWStatusChip statusChip = ViewBindings.findChildViewById(rootView, id);
      if (statusChip == null) {
        break missingId;
      }

      id = R.id.tvProgramTitle;
      TextView tvProgramTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramTitle == null) {
        break missingId;
      }

      id = R.id.tvTaskTitle;
      TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      return new TaskItemBinding((ConstraintLayout) rootView, statusChip, tvProgramTitle,
          tvTaskTitle);
    }
    // If tvProgramTitle is missing, tvTaskTitle is never searched, and the message carries the
    // full resource name of tvProgramTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
