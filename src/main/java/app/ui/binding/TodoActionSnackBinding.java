/*
 * Binds the view_todo_action_snack layout, whose root is a MaterialCardView holding an image, a
 * LinearProgressIndicator and two text views. inflate creates the tree without attaching, adds it
 * to parent when asked, and passes the root to bind. bind finds the four children by id or throws
 * a NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.melaleuca.android.R;

public final class TodoActionSnackBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvUndo;

  private TodoActionSnackBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivAction,
      @NonNull LinearProgressIndicator progressBar, @NonNull TextView tvAction,
      @NonNull TextView tvUndo) {
    this.rootView = rootView;
    this.ivAction = ivAction;
    this.progressBar = progressBar;
    this.tvAction = tvAction;
    this.tvUndo = tvUndo;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TodoActionSnackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the card root, not parent, because attaching is left to the addView
    // call that follows. That call throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.view_todo_action_snack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodoActionSnackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // Lookups run ivAction, progressBar, tvAction, tvUndo in that order; the first absent one ends
    // the block and is the one reported.
    missingId: {
      id = R.id.ivAction;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvUndo;
      TextView tvUndo = ViewBindings.findChildViewById(rootView, id);
      if (tvUndo == null) {
        break missingId;
      }

      // The root must be a MaterialCardView; any other type throws a ClassCastException here.
      return new TodoActionSnackBinding((MaterialCardView) rootView, ivAction, progressBar,
          tvAction, tvUndo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
