/*
 * Binds a confirmation dialog layout: a ConstraintLayout root holding a completed button, yes and
 * no ProgressButtons, several shapeable and plain images, and a title. inflate creates the layout
 * from R.layout.dialog_script_send_confirmation and passes the root to bind. bind resolves all ten
 * children by id and builds the immutable holder. Callers may also call bind directly on a root
 * they inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.melaleuca.android.R;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.ProgressButton;

public final class DialogScriptSendConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton completedButton;

  @NonNull
  public final ProgressButton noButton;

  @NonNull
  public final ProgressButton yesButton;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ShapeableImageView dot;

  @NonNull
  public final ShapeableImageView dot2;

  @NonNull
  public final ImageView eventCover;

  @NonNull
  public final ShapeableImageView method;

  @NonNull
  public final ImageView play;

  @NonNull
  public final TextView title;

  private DialogScriptSendConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton completedButton, @NonNull ProgressButton noButton,
      @NonNull ProgressButton yesButton, @NonNull ShapeableImageView avatar,
      @NonNull ShapeableImageView dot, @NonNull ShapeableImageView dot2,
      @NonNull ImageView eventCover, @NonNull ShapeableImageView method, @NonNull ImageView play,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.completedButton = completedButton;
    this.noButton = noButton;
    this.yesButton = yesButton;
    this.avatar = avatar;
    this.dot = dot;
    this.dot2 = dot2;
    this.eventCover = eventCover;
    this.method = method;
    this.play = play;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScriptSendConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the root get LayoutParams of the parent's
    // type, while the choice to attach is left to the flag below.
    View root = inflater.inflate(R.layout.dialog_script_send_confirmation, parent, false);
    if (attachToParent) {
      // The root is added to the parent before bind runs, so if a child id is missing, the
      // exception is thrown after the root is already in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup result is assigned to a variable of the declared type, so a view that has the
   * right id but the wrong class fails with ClassCastException at that assignment rather than
   * being reported as missing.
   */
  @NonNull
  public static DialogScriptSendConfirmationBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Any null lookup leaves this block early and skips construction. For example, if btnYes is
    // absent, id stays R.id.btnYes and the message names it, even though ivAvatar and the later
    // views were never checked.
    missingId: {
      id = R.id.btnCompleted;
      MaterialButton completedButton = ViewBindings.findChildViewById(rootView, id);
      if (completedButton == null) {
        break missingId;
      }

      id = R.id.btnNo;
      ProgressButton noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.btnYes;
      ProgressButton yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ivDot;
      ShapeableImageView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.ivDot2;
      ShapeableImageView dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.ivEventCover;
      ImageView eventCover = ViewBindings.findChildViewById(rootView, id);
      if (eventCover == null) {
        break missingId;
      }

      id = R.id.ivMethod;
      ShapeableImageView method = ViewBindings.findChildViewById(rootView, id);
      if (method == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root, and the ten checked views are passed in the same
      // order as the fields.
      return new DialogScriptSendConfirmationBinding((ConstraintLayout) rootView, completedButton,
          noButton, yesButton, avatar, dot, dot2, eventCover, method, play, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
