/*
 * Binds a ConstraintLayout to-do card with title and see-all texts, a divider, a barrier, two
 * stacked card views and two included sub-layouts. bind finds each child in field order. For the
 * two included layouts, it finds the include's root view and wraps it in its own nested binding,
 * so emptyTodos and includedTodo expose their inner views through those bindings. Any missing
 * child ends in a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class TodoCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that draws nothing, yet it is still a required child:
   * bind fails if the layout lacks it.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialCardView cardStack2;

  @NonNull
  public final MaterialCardView cardStack3;

  @NonNull
  public final View divider;

  @NonNull
  public final NoTodosBinding emptyTodos;

  @NonNull
  public final TodoItemBinding includedTodo;

  @NonNull
  public final TranslatableCompatTextView tvSeeAll;

  @NonNull
  public final TextView tvTitle;

  private TodoCardBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull MaterialCardView cardStack2, @NonNull MaterialCardView cardStack3,
      @NonNull View divider, @NonNull NoTodosBinding emptyTodos,
      @NonNull TodoItemBinding includedTodo, @NonNull TranslatableCompatTextView tvSeeAll,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.cardStack2 = cardStack2;
    this.cardStack3 = cardStack3;
    this.divider = divider;
    this.emptyTodos = emptyTodos;
    this.includedTodo = includedTodo;
    this.tvSeeAll = tvSeeAll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodoCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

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

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.emptyTodos;
      // The include is first found as a plain View by its include id, so a missing include
      // produces the same missing-view message as any other child.
      View emptyTodos = ViewBindings.findChildViewById(rootView, id);
      if (emptyTodos == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws propagates
      // from here, and tvSeeAll and tvTitle are never searched.
      NoTodosBinding binding_emptyTodos = NoTodosBinding.bind(emptyTodos);

      id = R.id.includedTodo;
      View includedTodo = ViewBindings.findChildViewById(rootView, id);
      if (includedTodo == null) {
        break missingId;
      }
      // This follows the same pattern as emptyTodos: the field holds the nested binding, not the
      // raw view.
      TodoItemBinding binding_includedTodo = TodoItemBinding.bind(includedTodo);

      id = R.id.tvSeeAll;
      TranslatableCompatTextView tvSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAll == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new TodoCardBinding((ConstraintLayout) rootView, barrier, cardStack2, cardStack3,
          divider, binding_emptyTodos, binding_includedTodo, tvSeeAll, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
