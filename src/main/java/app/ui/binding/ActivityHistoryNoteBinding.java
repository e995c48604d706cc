/*
 * Holds typed references to two TextViews, found under tvActivityHistory and tvAddNote, beneath a
 * FrameLayout root. bind looks each one up by ID and builds the holder only when both are present.
 * Otherwise it throws a NullPointerException carrying the missing ID's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

public final class ActivityHistoryNoteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView activityHistory;

  @NonNull
  public final TextView addNote;

  private ActivityHistoryNoteBinding(@NonNull FrameLayout rootView,
      @NonNull TextView activityHistory, @NonNull TextView addNote) {
    this.rootView = rootView;
    this.activityHistory = activityHistory;
    this.addNote = addNote;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryNoteBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the ID that failed.
    // tvActivityHistory is searched first, so if both views are absent the message names it.
    missingId: {
      id = R.id.tvActivityHistory;
      TextView activityHistory = ViewBindings.findChildViewById(rootView, id);
      if (activityHistory == null) {
        break missingId;
      }

      id = R.id.tvAddNote;
      TextView addNote = ViewBindings.findChildViewById(rootView, id);
      if (addNote == null) {
        break missingId;
      }

      return new ActivityHistoryNoteBinding((FrameLayout) rootView, activityHistory, addNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
