/*
 * Binds the decline to-do dialog layout, a constraint layout with three buttons and a title, to
 * typed fields. inflate creates the tree without attaching it, adds it to parent only when asked,
 * and always finishes through bind. bind checks btnDeclined, btnNo, btnYes and tvTitle in that
 * order and stops at the first one absent, so only that id reaches the exception even when several
 * are missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.melaleuca.android.R;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.ProgressButton;

public final class DeclineTodoDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton declineButton;

  public final MaterialButton noButton;

  public final ProgressButton yesButton;

  public final TextView titleText;

  private DeclineTodoDialogBinding(ConstraintLayout rootView, MaterialButton declineButton,
      MaterialButton noButton, ProgressButton yesButton, TextView titleText) {
    this.rootView = rootView;
    this.declineButton = declineButton;
    this.noButton = noButton;
    this.yesButton = yesButton;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DeclineTodoDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_decline_todo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeclineTodoDialogBinding bind(View rootView) {
    // A missing view breaks out with its id still set for the error message.
    int id;
    missingId: {
      id = R.id.btnDeclined;
      MaterialButton declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.btnNo;
      MaterialButton noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.btnYes;
      // The confirm action uses the custom ProgressButton type, so the found view is cast to that
      // class on assignment. A btnYes view of another type fails here with ClassCastException, not
      // with the missing-id error.
      ProgressButton yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast runs only after all four children are found. A root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new DeclineTodoDialogBinding((ConstraintLayout) rootView, declineButton, noButton,
          yesButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
