/*
 * Binds the layout_task_history_screen tree to a holder of twenty-three child references under a
 * LinearLayout root. Among them are an AppBarLayout, a RecyclerView, a HorizontalScrollView, three
 * ShimmerFrameLayout containers, several RelativeLayout, TranslatableCompatTextView and ImageView
 * views, and the nested binding of one included toolbar layout. Both inflate overloads end in
 * bind, the only caller of the private constructor. bind looks the IDs up in alphabetical order of
 * their resource names, binds the included toolbar last, and throws on the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class TaskHistoryScreenBinding implements ViewBinding {
  /**
   * Cast from bind's argument, so a root that is not a LinearLayout makes bind throw
   * ClassCastException after all lookups have passed.
   */
  private final LinearLayout rootView;

  public final RelativeLayout backToTaskButton;

  public final TranslatableCompatTextView backToTaskButtonTitle;

  public final ImageView emptyImage;

  public final RelativeLayout emptyListRoot;

  public final TranslatableCompatTextView emptyTitle;

  public final HorizontalScrollView filtersRoot;

  public final TranslatableCompatTextView hideArchivedFilter;

  public final RelativeLayout hideArchivedRoot;

  public final AppBarLayout mainAppBar;

  public final ImageView programArrowIcon;

  public final TranslatableCompatTextView programsFilter;

  /**
   * Looked up separately from programsFilter and programArrowIcon, and bind requires all three, so
   * none can be left out of the layout.
   */
  public final RelativeLayout programsFilterRoot;

  public final ShimmerFrameLayout shimmerProgramFilter;

  public final ShimmerFrameLayout shimmerTagFilter;

  public final ShimmerFrameLayout shimmerViewContainer;

  public final ImageView statusesArrowIcon;

  public final TranslatableCompatTextView statusesFilter;

  public final RelativeLayout statusesFilterRoot;

  public final ImageView tagsArrowIcon;

  public final TranslatableCompatTextView tagsFilter;

  public final RelativeLayout tagsFilterRoot;

  public final RecyclerView taskList;

  /**
   * Holds the nested binding of the included toolbar layout, not the view itself. The included
   * root is the view found under R.id.toolbar_with_title.
   */
  public final ToolbarLayoutBinding toolbarWithTitle;

  private TaskHistoryScreenBinding(LinearLayout rootView,
      RelativeLayout backToTaskButton,
      TranslatableCompatTextView backToTaskButtonTitle, ImageView emptyImage,
      RelativeLayout emptyListRoot, TranslatableCompatTextView emptyTitle,
      HorizontalScrollView filtersRoot,
      TranslatableCompatTextView hideArchivedFilter,
      RelativeLayout hideArchivedRoot, AppBarLayout mainAppBar,
      ImageView programArrowIcon, TranslatableCompatTextView programsFilter,
      RelativeLayout programsFilterRoot,
      ShimmerFrameLayout shimmerProgramFilter,
      ShimmerFrameLayout shimmerTagFilter,
      ShimmerFrameLayout shimmerViewContainer, ImageView statusesArrowIcon,
      TranslatableCompatTextView statusesFilter,
      RelativeLayout statusesFilterRoot, ImageView tagsArrowIcon,
      TranslatableCompatTextView tagsFilter, RelativeLayout tagsFilterRoot,
      RecyclerView taskList, ToolbarLayoutBinding toolbarWithTitle) {
    this.rootView = rootView;
    this.backToTaskButton = backToTaskButton;
    this.backToTaskButtonTitle = backToTaskButtonTitle;
    this.emptyImage = emptyImage;
    this.emptyListRoot = emptyListRoot;
    this.emptyTitle = emptyTitle;
    this.filtersRoot = filtersRoot;
    this.hideArchivedFilter = hideArchivedFilter;
    this.hideArchivedRoot = hideArchivedRoot;
    this.mainAppBar = mainAppBar;
    this.programArrowIcon = programArrowIcon;
    this.programsFilter = programsFilter;
    this.programsFilterRoot = programsFilterRoot;
    this.shimmerProgramFilter = shimmerProgramFilter;
    this.shimmerTagFilter = shimmerTagFilter;
    this.shimmerViewContainer = shimmerViewContainer;
    this.statusesArrowIcon = statusesArrowIcon;
    this.statusesFilter = statusesFilter;
    this.statusesFilterRoot = statusesFilterRoot;
    this.tagsArrowIcon = tagsArrowIcon;
    this.tagsFilter = tagsFilter;
    this.tagsFilterRoot = tagsFilterRoot;
    this.taskList = taskList;
    this.toolbarWithTitle = toolbarWithTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TaskHistoryScreenBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater cannot apply the root's layout width and height attributes,
    // so they are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  public static TaskHistoryScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs.
    // Attaching happens on the next line only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_task_history_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TaskHistoryScreenBinding bind(View rootView) {
    int id;
    // Each step stores the ID before searching so the code after the block knows which one failed.
    // For example, if shimmer_tag_filter is absent, id is R.id.shimmer_tag_filter and the error
    // names it.
    missingId: {
      id = R.id.back_to_task_button;
      // findChildViewById searches below rootView, not rootView itself. The assignment to a typed
      // local throws ClassCastException if the found view has another type.
      RelativeLayout backToTaskButton = ViewBindings.findChildViewById(rootView, id);
      if (backToTaskButton == null) {
        break missingId;
      }

      id = R.id.back_to_task_button_title;
      TranslatableCompatTextView backToTaskButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (backToTaskButtonTitle == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_list_root;
      RelativeLayout emptyListRoot = ViewBindings.findChildViewById(rootView, id);
      if (emptyListRoot == null) {
        break missingId;
      }

      id = R.id.empty_title;
      TranslatableCompatTextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.filters_root;
      HorizontalScrollView filtersRoot = ViewBindings.findChildViewById(rootView, id);
      if (filtersRoot == null) {
        break missingId;
      }

      id = R.id.hide_archived_filter;
      TranslatableCompatTextView hideArchivedFilter = ViewBindings.findChildViewById(rootView, id);
      if (hideArchivedFilter == null) {
        break missingId;
      }

      id = R.id.hide_archived_root;
      RelativeLayout hideArchivedRoot = ViewBindings.findChildViewById(rootView, id);
      if (hideArchivedRoot == null) {
        break missingId;
      }

      id = R.id.main_appbar;
      AppBarLayout mainAppBar = ViewBindings.findChildViewById(rootView, id);
      if (mainAppBar == null) {
        break missingId;
      }

      id = R.id.program_arrow_icon;
      ImageView programArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (programArrowIcon == null) {
        break missingId;
      }

      id = R.id.programs_filter;
      TranslatableCompatTextView programsFilter = ViewBindings.findChildViewById(rootView, id);
      if (programsFilter == null) {
        break missingId;
      }

      id = R.id.programs_filter_root;
      RelativeLayout programsFilterRoot = ViewBindings.findChildViewById(rootView, id);
      if (programsFilterRoot == null) {
        break missingId;
      }

      id = R.id.shimmer_program_filter;
      ShimmerFrameLayout shimmerProgramFilter = ViewBindings.findChildViewById(rootView, id);
      if (shimmerProgramFilter == null) {
        break missingId;
      }

      id = R.id.shimmer_tag_filter;
      ShimmerFrameLayout shimmerTagFilter = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTagFilter == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.statuses_arrow_icon;
      ImageView statusesArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusesArrowIcon == null) {
        break missingId;
      }

      id = R.id.statuses_filter;
      TranslatableCompatTextView statusesFilter = ViewBindings.findChildViewById(rootView, id);
      if (statusesFilter == null) {
        break missingId;
      }

      id = R.id.statuses_filter_root;
      RelativeLayout statusesFilterRoot = ViewBindings.findChildViewById(rootView, id);
      if (statusesFilterRoot == null) {
        break missingId;
      }

      id = R.id.tags_arrow_icon;
      ImageView tagsArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagsArrowIcon == null) {
        break missingId;
      }

      id = R.id.tags_filter;
      TranslatableCompatTextView tagsFilter = ViewBindings.findChildViewById(rootView, id);
      if (tagsFilter == null) {
        break missingId;
      }

      id = R.id.tags_filter_root;
      RelativeLayout tagsFilterRoot = ViewBindings.findChildViewById(rootView, id);
      if (tagsFilterRoot == null) {
        break missingId;
      }

      id = R.id.task_list;
      RecyclerView taskList = ViewBindings.findChildViewById(rootView, id);
      if (taskList == null) {
        break missingId;
      }

      id = R.id.toolbar_with_title;
      // Kept as a plain View because it is handed to ToolbarLayoutBinding.bind, called next, which
      // produces the holder stored in toolbarWithTitle.
      View toolbarWithTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWithTitle == null) {
        break missingId;
      }
      // As the last step, whatever the nested bind does with this sub-tree happens only after all
      // twenty-two other lookups here have passed.
      ToolbarLayoutBinding binding_toolbarWithTitle = ToolbarLayoutBinding.bind(toolbarWithTitle);

      // Arguments follow the constructor's order, which matches the lookup order. Swapping two
      // views of the same type, such as the RelativeLayout ones, would still compile, so edits
      // here need care.
      return new TaskHistoryScreenBinding((LinearLayout) rootView, backToTaskButton,
          backToTaskButtonTitle, emptyImage, emptyListRoot, emptyTitle, filtersRoot,
          hideArchivedFilter, hideArchivedRoot, mainAppBar, programArrowIcon, programsFilter,
          programsFilterRoot, shimmerProgramFilter, shimmerTagFilter, shimmerViewContainer,
          statusesArrowIcon, statusesFilter, statusesFilterRoot, tagsArrowIcon, tagsFilter,
          tagsFilterRoot, taskList, binding_toolbarWithTitle);
    }
    // Reached only through a break. getResourceName returns the package-qualified name, so the
    // message ends with, for example, id/task_list when that list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
