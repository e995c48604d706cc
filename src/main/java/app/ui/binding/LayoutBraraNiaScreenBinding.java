/*
 * Holds typed references to the views of the layout_task_program_screen layout, whose root must be
 * a CoordinatorLayout. inflate creates the tree and passes its root to bind. bind resolves each
 * required child by id, reuses the root itself for coordinatorRoot, wraps the included toolbar
 * view in ToolbarWithTitleBinding, and then calls the private constructor. All fields are final
 * and set once, so the binding always refers to the tree it was bound to. A missing id stops bind
 * with a NullPointerException naming that id, rather than returning a binding with null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.joooonho.SelectableRoundedImageView;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

/**
 * Built only through bind; both inflate overloads end there, and the constructor is private.
 */
public final class LayoutBraraNiaScreenBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind passes the same object here and to coordinatorRoot, so the two
   * fields are always identical.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  /**
   * Not found by an id lookup: bind assigns the root view itself here, so this field and getRoot()
   * return the same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout coordinatorRoot;

  @NonNull
  public final ImageView emptyListImage;

  @NonNull
  public final RelativeLayout emptyListRoot;

  @NonNull
  public final TranslatableCompatTextView emptyListSubtitle;

  @NonNull
  public final TranslatableCompatTextView emptyListTitle;

  @NonNull
  public final LinearLayout headerContent;

  @NonNull
  public final TranslatableCompatTextView labelNoAccess;

  @NonNull
  public final AppBarLayout mainAppbar;

  @NonNull
  public final CollapsingToolbarLayout mainCollapsing;

  @NonNull
  public final RelativeLayout noAccessRoot;

  /**
   * Declared as the library's SelectableRoundedImageView, so the view with id program_cover has to
   * be that class or a subclass, or bind throws ClassCastException at the assignment.
   */
  @NonNull
  public final SelectableRoundedImageView programCover;

  @NonNull
  public final TextView programDescription;

  @NonNull
  public final TextView programTitle;

  /**
   * One of three ShimmerFrameLayout fields, with shimmerViewContainer and tagsFilterShimmer; each
   * has its own id and lookup, so any one of them being absent fails the whole bind.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerStatusFilter;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TranslatableCompatTextView showMore;

  @NonNull
  public final RelativeLayout showMoreRoot;

  @NonNull
  public final ImageView statusesArrowIcon;

  @NonNull
  public final TranslatableCompatTextView statusesFilter;

  @NonNull
  public final RelativeLayout statusesFilterRoot;

  @NonNull
  public final ImageView tagsArrowIcon;

  @NonNull
  public final TranslatableCompatTextView tagsFilter;

  @NonNull
  public final RelativeLayout tagsFilterRoot;

  @NonNull
  public final ShimmerFrameLayout tagsFilterShimmer;

  /**
   * Only the RecyclerView is bound; bind sets no adapter or layout manager on it, so both are left
   * to the caller.
   */
  @NonNull
  public final RecyclerView taskList;

  /**
   * A nested binding, not a View: bind finds the included view by id toolbar_with_title and passes
   * it to ToolbarWithTitleBinding.bind, so its inner views are reached through this object.
   */
  @NonNull
  public final ToolbarWithTitleBinding toolbarWithTitle;

  @NonNull
  public final TranslatableCompatTextView viewTaskHistoryText;

  @NonNull
  public final RelativeLayout yourTasksHeader;

  @NonNull
  public final TranslatableCompatTextView yourTasksText;

  /**
   * Takes thirty views after the root, in exactly the order bind passes them. Many neighbours
   * share a type, with six RelativeLayout and eight TranslatableCompatTextView parameters among
   * them, so swapping two arguments would compile yet bind views to the wrong fields. No null
   * checks happen here; bind provides that guarantee.
   */
  private LayoutBraraNiaScreenBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final ImageView arrowIcon, @NonNull final CoordinatorLayout coordinatorRoot,
      @NonNull final ImageView emptyListImage, @NonNull final RelativeLayout emptyListRoot,
      @NonNull final TranslatableCompatTextView emptyListSubtitle,
      @NonNull final TranslatableCompatTextView emptyListTitle,
      @NonNull final LinearLayout headerContent, @NonNull final TranslatableCompatTextView labelNoAccess,
      @NonNull final AppBarLayout mainAppbar, @NonNull final CollapsingToolbarLayout mainCollapsing,
      @NonNull final RelativeLayout noAccessRoot,
      @NonNull final SelectableRoundedImageView programCover,
      @NonNull final TextView programDescription, @NonNull final TextView programTitle,
      @NonNull final ShimmerFrameLayout shimmerStatusFilter,
      @NonNull final ShimmerFrameLayout shimmerViewContainer,
      @NonNull final TranslatableCompatTextView showMore, @NonNull final RelativeLayout showMoreRoot,
      @NonNull final ImageView statusesArrowIcon,
      @NonNull final TranslatableCompatTextView statusesFilter,
      @NonNull final RelativeLayout statusesFilterRoot, @NonNull final ImageView tagsArrowIcon,
      @NonNull final TranslatableCompatTextView tagsFilter,
      @NonNull final RelativeLayout tagsFilterRoot,
      @NonNull final ShimmerFrameLayout tagsFilterShimmer, @NonNull final RecyclerView taskList,
      @NonNull final ToolbarWithTitleBinding toolbarWithTitle,
      @NonNull final TranslatableCompatTextView viewTaskHistoryText,
      @NonNull final RelativeLayout yourTasksHeader,
      @NonNull final TranslatableCompatTextView yourTasksText) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.coordinatorRoot = coordinatorRoot;
    this.emptyListImage = emptyListImage;
    this.emptyListRoot = emptyListRoot;
    this.emptyListSubtitle = emptyListSubtitle;
    this.emptyListTitle = emptyListTitle;
    this.headerContent = headerContent;
    this.labelNoAccess = labelNoAccess;
    this.mainAppbar = mainAppbar;
    this.mainCollapsing = mainCollapsing;
    this.noAccessRoot = noAccessRoot;
    this.programCover = programCover;
    this.programDescription = programDescription;
    this.programTitle = programTitle;
    this.shimmerStatusFilter = shimmerStatusFilter;
    this.shimmerViewContainer = shimmerViewContainer;
    this.showMore = showMore;
    this.showMoreRoot = showMoreRoot;
    this.statusesArrowIcon = statusesArrowIcon;
    this.statusesFilter = statusesFilter;
    this.statusesFilterRoot = statusesFilterRoot;
    this.tagsArrowIcon = tagsArrowIcon;
    this.tagsFilter = tagsFilter;
    this.tagsFilterRoot = tagsFilterRoot;
    this.tagsFilterShimmer = tagsFilterShimmer;
    this.taskList = taskList;
    this.toolbarWithTitle = toolbarWithTitle;
    this.viewTaskHistoryText = viewTaskHistoryText;
    this.yourTasksHeader = yourTasksHeader;
    this.yourTasksText = yourTasksText;
  }

  /**
   * Returns the CoordinatorLayout given to the constructor, the same object held in
   * coordinatorRoot.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent: the root is not attached anywhere, and since no parent is
   * supplied, the root's layout_ attributes are not turned into layout params until the caller
   * adds it to a container.
   */
  @NonNull
  public static LayoutBraraNiaScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root afterwards, so bind always receives the
   * layout's own root rather than parent. attachToParent true needs a non-null parent, because
   * addView is called on it directly.
   */
  @NonNull
  public static LayoutBraraNiaScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_task_program_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Same scheme as the other bindings: id is reassigned before every lookup, and the first null
   * result breaks out of missingId with that id still set. Example: if every lookup up to
   * tags_arrow_icon succeeds but tags_filter finds nothing, the break leaves id at
   * R.id.tags_filter and the exception names it. A view of the wrong class under a right id throws
   * ClassCastException at the assignment instead.
   */
  @NonNull
  public static LayoutBraraNiaScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      // The root is cast right after the first lookup. A root that is not a CoordinatorLayout
      // throws ClassCastException here, before the remaining lookups run, rather than the
      // missing-view exception.
      CoordinatorLayout coordinatorRoot = (CoordinatorLayout) rootView;

      id = R.id.empty_list_image;
      ImageView emptyListImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyListImage == null) {
        break missingId;
      }

      id = R.id.empty_list_root;
      RelativeLayout emptyListRoot = ViewBindings.findChildViewById(rootView, id);
      if (emptyListRoot == null) {
        break missingId;
      }

      id = R.id.empty_list_subtitle;
      TranslatableCompatTextView emptyListSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyListSubtitle == null) {
        break missingId;
      }

      id = R.id.empty_list_title;
      TranslatableCompatTextView emptyListTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyListTitle == null) {
        break missingId;
      }

      id = R.id.header_content;
      LinearLayout headerContent = ViewBindings.findChildViewById(rootView, id);
      if (headerContent == null) {
        break missingId;
      }

      id = R.id.label_no_access;
      TranslatableCompatTextView labelNoAccess = ViewBindings.findChildViewById(rootView, id);
      if (labelNoAccess == null) {
        break missingId;
      }

      id = R.id.main_appbar;
      AppBarLayout mainAppbar = ViewBindings.findChildViewById(rootView, id);
      if (mainAppbar == null) {
        break missingId;
      }

      id = R.id.main_collapsing;
      CollapsingToolbarLayout mainCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (mainCollapsing == null) {
        break missingId;
      }

      id = R.id.no_access_root;
      RelativeLayout noAccessRoot = ViewBindings.findChildViewById(rootView, id);
      if (noAccessRoot == null) {
        break missingId;
      }

      id = R.id.program_cover;
      SelectableRoundedImageView programCover = ViewBindings.findChildViewById(rootView, id);
      if (programCover == null) {
        break missingId;
      }

      id = R.id.program_description;
      TextView programDescription = ViewBindings.findChildViewById(rootView, id);
      if (programDescription == null) {
        break missingId;
      }

      id = R.id.program_title;
      TextView programTitle = ViewBindings.findChildViewById(rootView, id);
      if (programTitle == null) {
        break missingId;
      }

      id = R.id.shimmer_status_filter;
      ShimmerFrameLayout shimmerStatusFilter = ViewBindings.findChildViewById(rootView, id);
      if (shimmerStatusFilter == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.show_more;
      TranslatableCompatTextView showMore = ViewBindings.findChildViewById(rootView, id);
      if (showMore == null) {
        break missingId;
      }

      id = R.id.show_more_root;
      RelativeLayout showMoreRoot = ViewBindings.findChildViewById(rootView, id);
      if (showMoreRoot == null) {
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

      id = R.id.tags_filter_shimmer;
      ShimmerFrameLayout tagsFilterShimmer = ViewBindings.findChildViewById(rootView, id);
      if (tagsFilterShimmer == null) {
        break missingId;
      }

      id = R.id.task_list;
      RecyclerView taskList = ViewBindings.findChildViewById(rootView, id);
      if (taskList == null) {
        break missingId;
      }

      // The included toolbar is found as a plain View; this only checks that the include root
      // exists, and ToolbarWithTitleBinding.bind on the next line resolves its children.
      id = R.id.toolbar_with_title;
      View toolbarWithTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWithTitle == null) {
        break missingId;
      }
      ToolbarWithTitleBinding binding_toolbarWithTitle = ToolbarWithTitleBinding.bind(toolbarWithTitle);

      id = R.id.view_task_history_text;
      TranslatableCompatTextView viewTaskHistoryText = ViewBindings.findChildViewById(rootView, id);
      if (viewTaskHistoryText == null) {
        break missingId;
      }

      id = R.id.your_tasks_header;
      RelativeLayout yourTasksHeader = ViewBindings.findChildViewById(rootView, id);
      if (yourTasksHeader == null) {
        break missingId;
      }

      id = R.id.your_tasks_text;
      TranslatableCompatTextView yourTasksText = ViewBindings.findChildViewById(rootView, id);
      if (yourTasksText == null) {
        break missingId;
      }

      // Reached only after all twenty-nine lookups succeed; the repeated root cast cannot fail
      // here because the same cast already succeeded above.
      return new LayoutBraraNiaScreenBinding((CoordinatorLayout) rootView, arrowIcon,
          coordinatorRoot, emptyListImage, emptyListRoot, emptyListSubtitle, emptyListTitle,
          headerContent, labelNoAccess, mainAppbar, mainCollapsing, noAccessRoot, programCover,
          programDescription, programTitle, shimmerStatusFilter, shimmerViewContainer, showMore,
          showMoreRoot, statusesArrowIcon, statusesFilter, statusesFilterRoot, tagsArrowIcon,
          tagsFilter, tagsFilterRoot, tagsFilterShimmer, taskList, binding_toolbarWithTitle,
          viewTaskHistoryText, yourTasksHeader, yourTasksText);
    }
    // Runs only after a break; getResourceName converts the failing numeric id into its
    // package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
