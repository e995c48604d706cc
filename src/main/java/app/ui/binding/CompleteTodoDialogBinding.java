/*
 * Holds typed references to the four views of the dialog_complete_todo_item layout, a title text
 * and three buttons, under a ConstraintLayout root. Callers either call inflate, which creates the
 * layout and then hands it to bind, or pass an already inflated view straight to bind. bind looks
 * up each child id in a fixed order. It either returns a fully populated binding or throws an
 * exception that names the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.melaleuca.android.R;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.ProgressButton;

public final class CompleteTodoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton completedButton;

  @NonNull
  public final MaterialButton notYetButton;

  @NonNull
  public final ProgressButton yesButton;

  @NonNull
  public final TextView titleView;

  private CompleteTodoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton completedButton, @NonNull MaterialButton notYetButton,
      @NonNull ProgressButton yesButton, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.completedButton = completedButton;
    this.notYetButton = notYetButton;
    this.yesButton = yesButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompleteTodoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so the inflater returns the layout's own
    // root rather than parent. parent is still passed so that the root's layout params are
    // resolved against it.
    View root = inflater.inflate(R.layout.dialog_complete_todo_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. The view is attached before binding, so a bind failure leaves it already added to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompleteTodoDialogBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the view that was missing.
    int id;
    // Any null lookup breaks out of this labeled block to the throw below, and the block returns
    // only when all four views are found. For example, if btnYes is absent, the first two lookups
    // succeed, id stays at R.id.btnYes and the exception reports that name.
    missingId: {
      id = R.id.btnCompleted;
      MaterialButton completedButton = ViewBindings.findChildViewById(rootView, id);
      if (completedButton == null) {
        break missingId;
      }

      id = R.id.btnNotYet;
      MaterialButton notYetButton = ViewBindings.findChildViewById(rootView, id);
      if (notYetButton == null) {
        break missingId;
      }

      id = R.id.btnYes;
      ProgressButton yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root that is not a ConstraintLayout
      // therefore fails here with ClassCastException instead of the missing-view error.
      return new CompleteTodoDialogBinding((ConstraintLayout) rootView, completedButton,
          notYetButton, yesButton, titleView);
    }
    // getResourceName turns the numeric id into its package-qualified type/entry name, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
