/*
 * Binds the include_item_search_user_task layout, rooted in a RelativeLayout, to its task and
 * program views, and also exposes the root as container. inflate creates the tree and optionally
 * attaches it to a parent. bind then finds each required child under the root, fails on the first
 * one absent, and passes all of them to the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.joooonho.SelectableRoundedImageView;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class SearchUserTaskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView programName;

  /**
   * Same object as rootView, taken by cast rather than looked up by id.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView summary;

  @NonNull
  public final SelectableRoundedImageView taskCover;

  @NonNull
  public final RelativeLayout taskImageContainer;

  @NonNull
  public final TextView taskName;

  @NonNull
  public final ImageView taskStatusIcon;

  @NonNull
  public final RelativeLayout taskStatusIconContainer;

  @NonNull
  public final RelativeLayout taskTextContainer;

  @NonNull
  public final TranslatableCompatTextView taskTransitionButton;

  private SearchUserTaskBinding(@NonNull RelativeLayout rootView, @NonNull TextView programName,
      @NonNull RelativeLayout container, @NonNull TextView summary,
      @NonNull SelectableRoundedImageView taskCover, @NonNull RelativeLayout taskImageContainer,
      @NonNull TextView taskName, @NonNull ImageView taskStatusIcon,
      @NonNull RelativeLayout taskStatusIconContainer, @NonNull RelativeLayout taskTextContainer,
      @NonNull TranslatableCompatTextView taskTransitionButton) {
    this.rootView = rootView;
    this.programName = programName;
    this.container = container;
    this.summary = summary;
    this.taskCover = taskCover;
    this.taskImageContainer = taskImageContainer;
    this.taskName = taskName;
    this.taskStatusIcon = taskStatusIcon;
    this.taskStatusIconContainer = taskStatusIconContainer;
    this.taskTextContainer = taskTextContainer;
    this.taskTransitionButton = taskTransitionButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchUserTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given so the inflater can build layout params from it, while attachToRoot stays
    // false so the call returns the inflated root and not parent. The root is attached by hand
    // afterwards.
    View root = inflater.inflate(R.layout.include_item_search_user_task, parent, false);
    // When attachToParent is true, parent must not be null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchUserTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // program_name is checked before the root cast, so a missing program_name is reported even
      // if the root is not a RelativeLayout.
      id = R.id.program_name;
      TextView programName = ViewBindings.findChildViewById(rootView, id);
      if (programName == null) {
        break missingId;
      }

      // A root of another class throws ClassCastException here, after program_name is found and
      // before summary is looked up.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.task_cover;
      SelectableRoundedImageView taskCover = ViewBindings.findChildViewById(rootView, id);
      if (taskCover == null) {
        break missingId;
      }

      id = R.id.task_image_container;
      RelativeLayout taskImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (taskImageContainer == null) {
        break missingId;
      }

      id = R.id.task_name;
      TextView taskName = ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      id = R.id.task_status_icon;
      ImageView taskStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (taskStatusIcon == null) {
        break missingId;
      }

      // task_status_icon and its container are separate required ids. For example, a layout with
      // the icon but no task_status_icon_container passes six lookups and fails naming the
      // container.
      id = R.id.task_status_icon_container;
      RelativeLayout taskStatusIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (taskStatusIconContainer == null) {
        break missingId;
      }

      id = R.id.task_text_container;
      RelativeLayout taskTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (taskTextContainer == null) {
        break missingId;
      }

      id = R.id.task_transition_button;
      TranslatableCompatTextView taskTransitionButton = ViewBindings.findChildViewById(rootView, id);
      if (taskTransitionButton == null) {
        break missingId;
      }

      return new SearchUserTaskBinding((RelativeLayout) rootView, programName, container, summary,
          taskCover, taskImageContainer, taskName, taskStatusIcon, taskStatusIconContainer,
          taskTextContainer, taskTransitionButton);
    }
    // id still holds the lookup that returned null, so the message names the first absent child in
    // the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
