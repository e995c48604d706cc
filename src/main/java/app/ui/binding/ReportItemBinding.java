/*
 * Binds a CardView-rooted report row: an avatar, a user name, report and task titles, a task
 * prefix, scores, a timestamp, an arrow icon and a divider. bind resolves nine children by id in
 * order and throws a NullPointerException carrying the resource name of the first missing id. The
 * root is cast to CardView only after all nine are found. Field names drop the iv/tv prefixes of
 * the ids; for example, tvUserName fills userName.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ReportItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView reportTitle;

  @NonNull
  public final TextView scores;

  @NonNull
  public final TranslatableCompatTextView taskPrefix;

  @NonNull
  public final TextView taskTitle;

  @NonNull
  public final TextView timeStamp;

  @NonNull
  public final TextView userName;

  private ReportItemBinding(@NonNull CardView rootView, @NonNull View divider,
      @NonNull ImageView arrow, @NonNull CircleImageView avatar,
      @NonNull TextView reportTitle, @NonNull TextView scores,
      @NonNull TranslatableCompatTextView taskPrefix, @NonNull TextView taskTitle,
      @NonNull TextView timeStamp, @NonNull TextView userName) {
    this.rootView = rootView;
    this.divider = divider;
    this.arrow = arrow;
    this.avatar = avatar;
    this.reportTitle = reportTitle;
    this.scores = scores;
    this.taskPrefix = taskPrefix;
    this.taskTitle = taskTitle;
    this.timeStamp = timeStamp;
    this.userName = userName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so that a break leaves it on the id that failed.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      // The assignment casts the lookup result to CircleImageView, so a plain ImageView under
      // ivAvatar throws ClassCastException rather than the missing-id error.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tvReportTitle;
      TextView reportTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportTitle == null) {
        break missingId;
      }

      id = R.id.tvScores;
      TextView scores = ViewBindings.findChildViewById(rootView, id);
      if (scores == null) {
        break missingId;
      }

      id = R.id.tvTaskPrefix;
      TranslatableCompatTextView taskPrefix = ViewBindings.findChildViewById(rootView, id);
      if (taskPrefix == null) {
        break missingId;
      }

      id = R.id.tvTaskTitle;
      TextView taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      id = R.id.tvTimeStamp;
      TextView timeStamp = ViewBindings.findChildViewById(rootView, id);
      if (timeStamp == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The CardView cast comes last, so a root of another type with all ids present throws
      // ClassCastException here.
      return new ReportItemBinding((CardView) rootView, divider, arrow, avatar, reportTitle,
          scores, taskPrefix, taskTitle, timeStamp, userName);
    }
    // Example: with divider and ivArrow found but ivAvatar missing, id is R.id.ivAvatar and the
    // message ends with its resource name, ...:id/ivAvatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
