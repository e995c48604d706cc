/*
 * Binds the task detail screen, whose root is a NestedScrollView holding titles, a summary, a
 * time-left row, a tags RecyclerView, a description WebView and two fragment containers for
 * comments and task units. No inflate is offered, so the caller inflates the layout and passes its
 * root to bind. bind resolves ten children by id, takes the scroll view from the root itself, and
 * either returns the binding or throws naming the first id that was not found.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class TaskDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FragmentContainerView commentsFragment;

  @NonNull
  public final RecyclerView tagsList;

  /**
   * Refers to the same NestedScrollView as rootView, set by bind from the root cast rather than
   * from an id lookup.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView timeIcon;

  @NonNull
  public final LinearLayout timeContainer;

  @NonNull
  public final TranslatableCompatTextView timeLeft;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView programTitle;

  @NonNull
  public final TextView taskTitle;

  @NonNull
  public final FragmentContainerView taskUnitsFragment;

  @NonNull
  public final WebView descriptionWebView;

  /**
   * The two FragmentContainerView parameters are split apart and the three TextView parameters sit
   * together as summary, programTitle, taskTitle; swapping any same-typed pair here or in bind
   * still compiles but puts the wrong view in a field.
   */
  private TaskDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull FragmentContainerView commentsFragment, @NonNull RecyclerView tagsList,
      @NonNull NestedScrollView scrollView, @NonNull ImageView timeIcon,
      @NonNull LinearLayout timeContainer, @NonNull TranslatableCompatTextView timeLeft,
      @NonNull TextView summary, @NonNull TextView programTitle, @NonNull TextView taskTitle,
      @NonNull FragmentContainerView taskUnitsFragment, @NonNull WebView descriptionWebView) {
    this.rootView = rootView;
    this.commentsFragment = commentsFragment;
    this.tagsList = tagsList;
    this.scrollView = scrollView;
    this.timeIcon = timeIcon;
    this.timeContainer = timeContainer;
    this.timeLeft = timeLeft;
    this.summary = summary;
    this.programTitle = programTitle;
    this.taskTitle = taskTitle;
    this.taskUnitsFragment = taskUnitsFragment;
    this.descriptionWebView = descriptionWebView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskDetailBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches only beneath the root, never the root itself, so the root-level
    // scroll view cannot be found by id and is instead cast in the middle of the sequence; that
    // step can never reach the missing-id path.
    missingId: {
      id = R.id.fragment_container_comments;
      FragmentContainerView commentsFragment = ViewBindings.findChildViewById(rootView, id);
      if (commentsFragment == null) {
        break missingId;
      }

      id = R.id.fragment_container_task_units;
      FragmentContainerView taskUnitsFragment = ViewBindings.findChildViewById(rootView, id);
      if (taskUnitsFragment == null) {
        break missingId;
      }

      id = R.id.iv_time;
      ImageView timeIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeIcon == null) {
        break missingId;
      }

      id = R.id.ll_time_left_container;
      LinearLayout timeContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeContainer == null) {
        break missingId;
      }

      id = R.id.rv_tags;
      RecyclerView tagsList = ViewBindings.findChildViewById(rootView, id);
      if (tagsList == null) {
        break missingId;
      }

      // The scroll view is the root of this layout.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.tv_summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.tv_task_program_title;
      TextView programTitle = ViewBindings.findChildViewById(rootView, id);
      if (programTitle == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_left;
      TranslatableCompatTextView timeLeft = ViewBindings.findChildViewById(rootView, id);
      if (timeLeft == null) {
        break missingId;
      }

      id = R.id.web_view_description;
      WebView descriptionWebView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionWebView == null) {
        break missingId;
      }

      // The same cast root is passed twice, as rootView and as scrollView; a root of another type
      // has already failed at the earlier cast with a ClassCastException, once the first five
      // lookups succeeded.
      return new TaskDetailBinding((NestedScrollView) rootView, commentsFragment, tagsList,
          scrollView, timeIcon, timeContainer, timeLeft, summary, programTitle, taskTitle,
          taskUnitsFragment, descriptionWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
