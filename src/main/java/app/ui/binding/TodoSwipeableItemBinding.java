package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.evrinex.bundleTorveFen.todos.compound.TodoCompoundItem;
import com.evrinex.evrinex.core.common.view.ui.TodoSwipeLayout;
import com.melaleuca.android.R;

/**
 * Binding for a swipeable to-do row: the to-do item and the complete, remind and decline actions
 * revealed by the swipe.
 */
public final class TodoSwipeableItemBinding implements ViewBinding {
  @NonNull
  private final TodoSwipeLayout rootView;

  @NonNull
  public final FrameLayout declineContainer;

  @NonNull
  public final FrameLayout flComplete;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final FrameLayout remindContainer;

  @NonNull
  public final TodoCompoundItem todoItem;

  private TodoSwipeableItemBinding(@NonNull TodoSwipeLayout rootView,
      @NonNull FrameLayout declineContainer, @NonNull FrameLayout flComplete,
      @NonNull LinearLayout llAction, @NonNull FrameLayout remindContainer,
      @NonNull TodoCompoundItem todoItem) {
    this.rootView = rootView;
    this.declineContainer = declineContainer;
    this.flComplete = flComplete;
    this.llAction = llAction;
    this.remindContainer = remindContainer;
    this.todoItem = todoItem;
  }

  @Override
  @NonNull
  public TodoSwipeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the row gets no layout params from a container and is never
   * attached.
   */
  @NonNull
  public static TodoSwipeableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent. With a null parent the addView call below throws
   * NullPointerException.
   */
  @NonNull
  public static TodoSwipeableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that inflate returns the row's own root and not the parent. The
    // parent, when given, is still used for layout params.
    View root = inflater.inflate(R.layout.item_todo_swipeable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Validates the freshly inflated row, so a layout missing any of the five ids fails here and
    // not when a field is first used.
    return bind(root);
  }

  @NonNull
  public static TodoSwipeableItemBinding bind(@NonNull View rootView) {
    // id follows each lookup in turn, so the failure path names the first of the five that was not
    // found.
    int id;
    missingId: {
      // The field is named declineContainer but its id is flDecline.
      id = R.id.flDecline;
      FrameLayout declineContainer = ViewBindings.findChildViewById(rootView, id);
      if (declineContainer == null) {
        break missingId;
      }

      // The order is flDecline, flComplete, llAction, flRemind, vTodo. For example, a row lacking
      // both flComplete and vTodo reports flComplete.
      id = R.id.flComplete;
      FrameLayout flComplete = ViewBindings.findChildViewById(rootView, id);
      if (flComplete == null) {
        break missingId;
      }

      id = R.id.llAction;
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      // The field is named remindContainer but its id is flRemind.
      id = R.id.flRemind;
      FrameLayout remindContainer = ViewBindings.findChildViewById(rootView, id);
      if (remindContainer == null) {
        break missingId;
      }

      // The field is named todoItem but its id is vTodo.
      id = R.id.vTodo;
      TodoCompoundItem todoItem = ViewBindings.findChildViewById(rootView, id);
      if (todoItem == null) {
        break missingId;
      }

      return new TodoSwipeableItemBinding((TodoSwipeLayout) rootView, declineContainer, flComplete,
          llAction, remindContainer, todoItem);
    }
    // Reached only through a break. The message ends with the missing id's full resource name, for
    // example one ending in id/flRemind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
