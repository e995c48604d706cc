/*
 * Binds a suggested tasks section: a header container, a title, a navigation text, a RecyclerView
 * of tasks and a view named whatever, all under a RelativeLayout root. inflate creates the section
 * from its layout, attaches it only on request, and delegates to bind. bind checks each required
 * child in order and throws a NullPointerException naming the first missing ID; rootLayout is the
 * root itself, not a looked-up child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class SuggestedTasksBinding implements ViewBinding {
  /**
   * Returned by getRoot; the public rootLayout field refers to this same object.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout headerContainer;

  /**
   * Filled from the root cast, so it cannot be missing, and a layout change of the root type
   * breaks it with a ClassCastException.
   */
  public final RelativeLayout rootLayout;

  public final RecyclerView suggestedTasksList;

  public final TranslatableCompatTextView suggestedTasksTitle;

  public final TranslatableCompatTextView tasksScreenNavigation;

  public final RelativeLayout whatever;

  private SuggestedTasksBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout headerContainer, @NonNull RelativeLayout rootLayout,
      @NonNull RecyclerView suggestedTasksList,
      @NonNull TranslatableCompatTextView suggestedTasksTitle,
      @NonNull TranslatableCompatTextView tasksScreenNavigation, @NonNull RelativeLayout whatever) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.rootLayout = rootLayout;
    this.suggestedTasksList = suggestedTasksList;
    this.suggestedTasksTitle = suggestedTasksTitle;
    this.tasksScreenNavigation = tasksScreenNavigation;
    this.whatever = whatever;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent has to be non-null because addView is called on it.
   */
  @NonNull
  public static SuggestedTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the section root, not the parent, and
    // bind receives the right view.
    View root = inflater.inflate(R.layout.layout_suggested_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestedTasksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_container;
      RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      // Cast right after the header lookup, so a root of the wrong type fails with
      // ClassCastException before the later child checks run.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.suggested_tasks_list;
      RecyclerView suggestedTasksList = ViewBindings.findChildViewById(rootView, id);
      if (suggestedTasksList == null) {
        break missingId;
      }

      id = R.id.suggested_tasks_title;
      TranslatableCompatTextView suggestedTasksTitle = ViewBindings.findChildViewById(rootView, id);
      if (suggestedTasksTitle == null) {
        break missingId;
      }

      id = R.id.tasks_screen_navigation;
      TranslatableCompatTextView tasksScreenNavigation = ViewBindings.findChildViewById(rootView, id);
      if (tasksScreenNavigation == null) {
        break missingId;
      }

      // The odd ID is used as it stands; its field name matches it exactly.
      id = R.id.whatever;
      RelativeLayout whatever = ViewBindings.findChildViewById(rootView, id);
      if (whatever == null) {
        break missingId;
      }

      // Casts the root again for the private field; rootLayout already holds the same object.
      return new SuggestedTasksBinding((RelativeLayout) rootView, headerContainer, rootLayout,
          suggestedTasksList, suggestedTasksTitle, tasksScreenNavigation, whatever);
    }
    // The message names the first missing child in lookup order, even when more than one is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
