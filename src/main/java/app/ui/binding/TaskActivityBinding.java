/*
 * Binds a task activity section rooted in a ConstraintLayout, with a divider, a RecyclerView and a
 * translatable title. bind finds the three children by ID in that order. It either returns the
 * binding or throws a NullPointerException naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class TaskActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView activityList;

  @NonNull
  public final TranslatableCompatTextView titleText;

  private TaskActivityBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull RecyclerView activityList, @NonNull TranslatableCompatTextView titleText) {
    this.rootView = rootView;
    this.divider = divider;
    this.activityList = activityList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.divider;
      // The divider is kept as a plain View because only its presence is checked; any view type
      // under this ID satisfies the lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rvTaskActivity;
      RecyclerView activityList = ViewBindings.findChildViewById(rootView, id);
      if (activityList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TranslatableCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All three lookups come before the cast, so a root that is not a ConstraintLayout fails
      // only once every child has been found.
      return new TaskActivityBinding((ConstraintLayout) rootView, divider, activityList, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
