package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.bundleTorveFen.todos.compound.TodoCompoundItem;
import com.evrinex.evrinex.core.common.view.ui.TodoSwipeLayout;

/** Binding for a to-do list item that supports swipe gestures and inline actions. */
public final class TodoItemBinding2 implements ViewBinding {
  /**
   * Same object as swipeLayout; both are set from the root passed to bind.
   */
  @NonNull private final TodoSwipeLayout rootView;

  /**
   * flComplete, flDecline and flRemind each map to their own container field.
   */
  @NonNull public final FrameLayout completeContainer;

  @NonNull public final FrameLayout declineContainer;

  @NonNull public final FrameLayout remindContainer;

  /**
   * ivComplete, ivDecline and ivRemind each map to their own icon field; every one is required.
   */
  @NonNull public final ImageView completeIcon;

  @NonNull public final ImageView declineIcon;

  @NonNull public final ImageView remindIcon;

  /**
   * LinearLayout found under llAction.
   */
  @NonNull public final LinearLayout actionContainer;

  /** The root swipe layout itself. */
  @NonNull public final TodoSwipeLayout swipeLayout;

  /** Container that houses the to-do item view. */
  @NonNull public final FrameLayout todoContainer;

  /** Compound view that renders the to-do. */
  @NonNull public final TodoCompoundItem todoItem;

  /**
   * Private; bind passes the root twice, once as rootView and once as swipeLayout.
   */
  private TodoItemBinding2(@NonNull TodoSwipeLayout rootView,
      @NonNull FrameLayout completeContainer,
      @NonNull FrameLayout declineContainer,
      @NonNull FrameLayout remindContainer,
      @NonNull ImageView completeIcon,
      @NonNull ImageView declineIcon,
      @NonNull ImageView remindIcon,
      @NonNull LinearLayout actionContainer,
      @NonNull TodoSwipeLayout swipeLayout,
      @NonNull FrameLayout todoContainer,
      @NonNull TodoCompoundItem todoItem) {
    this.rootView = rootView;
    this.completeContainer = completeContainer;
    this.declineContainer = declineContainer;
    this.remindContainer = remindContainer;
    this.completeIcon = completeIcon;
    this.declineIcon = declineIcon;
    this.remindIcon = remindIcon;
    this.actionContainer = actionContainer;
    this.swipeLayout = swipeLayout;
    this.todoContainer = todoContainer;
    this.todoItem = todoItem;
  }

  @Override
  @NonNull
  public TodoSwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodoItemBinding2 bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, which the throw reads after a break.
    int id;
    // A break skips the return. If both ivRemind and vTodo are missing, ivRemind is reported
    // because it is checked first.
    missingId: {
      id = R.id.flComplete;
      FrameLayout completeContainer = ViewBindings.findChildViewById(rootView, id);
      if (completeContainer == null) {
        break missingId;
      }

      id = R.id.flDecline;
      FrameLayout declineContainer = ViewBindings.findChildViewById(rootView, id);
      if (declineContainer == null) {
        break missingId;
      }

      id = R.id.flRemind;
      FrameLayout remindContainer = ViewBindings.findChildViewById(rootView, id);
      if (remindContainer == null) {
        break missingId;
      }

      id = R.id.ivComplete;
      ImageView completeIcon = ViewBindings.findChildViewById(rootView, id);
      if (completeIcon == null) {
        break missingId;
      }

      id = R.id.ivDecline;
      ImageView declineIcon = ViewBindings.findChildViewById(rootView, id);
      if (declineIcon == null) {
        break missingId;
      }

      id = R.id.ivRemind;
      ImageView remindIcon = ViewBindings.findChildViewById(rootView, id);
      if (remindIcon == null) {
        break missingId;
      }

      id = R.id.llAction;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      // Not an ID lookup: the root itself is cast, so id is not updated and this step never leads
      // to the missing-ID throw. It throws ClassCastException if the root is another type.
      TodoSwipeLayout swipeLayout = (TodoSwipeLayout) rootView;

      id = R.id.todoContainer;
      FrameLayout todoContainer = ViewBindings.findChildViewById(rootView, id);
      if (todoContainer == null) {
        break missingId;
      }

      id = R.id.vTodo;
      // Compound view found under the ID vTodo.
      TodoCompoundItem todoItem = ViewBindings.findChildViewById(rootView, id);
      if (todoItem == null) {
        break missingId;
      }

      // Repeats the cast from above; rootView and swipeLayout therefore reference the same view.
      return new TodoItemBinding2((TodoSwipeLayout) rootView, completeContainer, declineContainer,
          remindContainer, completeIcon, declineIcon, remindIcon, actionContainer, swipeLayout,
          todoContainer, todoItem);
    }
    // Turns the numeric ID into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TodoItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the swipe layout root that bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.item_todo_swipeable, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the returned binding wraps the same root that was added
    // to the parent.
    return bind(root);
  }
}
