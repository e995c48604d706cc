/*
 * Binds a MaterialCardView shown when there are no to-do items, with an image and two text views
 * inside it. bind first takes the root itself as the card, then looks up the three children in
 * order. The first child it cannot find ends the call with a NullPointerException that names that
 * resource. The card field and getRoot return the same view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.melaleuca.android.R;

public final class NoTodosBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView root;

  /**
   * Not a separate child: bind assigns the root view here, so it always equals the object returned
   * by getRoot.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ShapeableImageView todosImage;

  @NonNull
  public final TextView noTodosText;

  @NonNull
  public final TextView relatedText;

  private NoTodosBinding(@NonNull MaterialCardView root, @NonNull MaterialCardView card,
      @NonNull ShapeableImageView todosImage, @NonNull TextView noTodosText,
      @NonNull TextView relatedText) {
    this.root = root;
    this.card = card;
    this.todosImage = todosImage;
    this.noTodosText = noTodosText;
    this.relatedText = relatedText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static NoTodosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a MaterialCardView fails at once
      // with ClassCastException, before any child is checked. This step has no null check and
      // cannot break out of the block.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.ivTodos;
      ShapeableImageView todosImage = ViewBindings.findChildViewById(rootView, id);
      if (todosImage == null) {
        break missingId;
      }

      id = R.id.tvNoTodos;
      TextView noTodosText = ViewBindings.findChildViewById(rootView, id);
      if (noTodosText == null) {
        break missingId;
      }

      id = R.id.tvRelated;
      TextView relatedText = ViewBindings.findChildViewById(rootView, id);
      if (relatedText == null) {
        break missingId;
      }

      // The root is cast a second time for the first argument. Both casts give the same object,
      // which becomes both root and card.
      return new NoTodosBinding((MaterialCardView) rootView, card, todosImage, noTodosText,
          relatedText);
    }
    // Reached only via break, so id here is one of ivTodos, tvNoTodos or tvRelated, whichever was
    // searched first and missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
