/*
 * Binds a card stack layout rooted in a LinearLayout to six required children of fixed types. bind
 * resolves each child id in order and throws on the first one missing. The instance then keeps
 * those references unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.melaleuca.android.R;
import com.evrinex.evrinex.bundleTorveFen.todos.compound.TodoCompoundItem;

public final class TodoCardStackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardStack2;

  @NonNull
  public final MaterialCardView cardStack3;

  @NonNull
  public final ConstraintLayout clCardStack;

  @NonNull
  public final TextView tvSeeAll;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TodoCompoundItem vTodo;

  private TodoCardStackBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardStack2, @NonNull MaterialCardView cardStack3,
      @NonNull ConstraintLayout clCardStack, @NonNull TextView tvSeeAll, @NonNull TextView tvTitle,
      @NonNull TodoCompoundItem vTodo) {
    this.rootView = rootView;
    this.cardStack2 = cardStack2;
    this.cardStack3 = cardStack3;
    this.clCardStack = clCardStack;
    this.tvSeeAll = tvSeeAll;
    this.tvTitle = tvTitle;
    this.vTodo = vTodo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * id tracks the current lookup. A layout missing clCardStack and tvTitle passes two lookups and
   * fails naming clCardStack, in the form "<package>:id/clCardStack".
   */
  @NonNull
  public static TodoCardStackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardStack2;
      MaterialCardView cardStack2 = ViewBindings.findChildViewById(rootView, id);
      if (cardStack2 == null) {
        break missingId;
      }

      id = R.id.cardStack3;
      MaterialCardView cardStack3 = ViewBindings.findChildViewById(rootView, id);
      if (cardStack3 == null) {
        break missingId;
      }

      id = R.id.clCardStack;
      ConstraintLayout clCardStack = ViewBindings.findChildViewById(rootView, id);
      if (clCardStack == null) {
        break missingId;
      }

      id = R.id.tvSeeAll;
      TextView tvSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAll == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vTodo;
      TodoCompoundItem vTodo = ViewBindings.findChildViewById(rootView, id);
      if (vTodo == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all six lookups, so a wrong root type throws
      // ClassCastException only when every child is present.
      return new TodoCardStackBinding((LinearLayout) rootView, cardStack2, cardStack3, clCardStack,
          tvSeeAll, tvTitle, vTodo);
    }
    // Reached only by a break from the block above; success returns from inside it, so this line
    // never runs when all six views exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
