/*
 * Binds a layout rooted at a CoordinatorLayout, combining two direct view references, a shimmer
 * container and two nested bindings. bind looks up five IDs in order. For scrollable_content and
 * toolbar_with_title, it hands the found view to TaskDetailBinding.bind and
 * ToolbarLayoutBinding.bind and stores those nested results instead of the raw views. The first
 * missing ID ends bind with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.melaleuca.android.R;

public final class UserTaskDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Looked up under iv_user_task_cover.
   */
  @NonNull
  public final ImageView coverImage;

  /**
   * Looked up under ll_gradient.
   */
  @NonNull
  public final LinearLayout gradientLayout;

  @NonNull
  public final TaskDetailBinding scrollableContent;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final ToolbarLayoutBinding toolbar;

  private UserTaskDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView coverImage, @NonNull LinearLayout gradientLayout,
      @NonNull TaskDetailBinding scrollableContent,
      @NonNull ShimmerFrameLayout shimmerContainer, @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.gradientLayout = gradientLayout;
    this.scrollableContent = scrollableContent;
    this.shimmerContainer = shimmerContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserTaskDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_user_task_cover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.ll_gradient;
      LinearLayout gradientLayout = ViewBindings.findChildViewById(rootView, id);
      if (gradientLayout == null) {
        break missingId;
      }

      id = R.id.scrollable_content;
      View scrollableContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollableContent == null) {
        break missingId;
      }
      // This nested bind runs before shimmer_view_container and toolbar_with_title are checked, so
      // a failure inside TaskDetailBinding.bind is thrown even when those later views are also
      // missing.
      TaskDetailBinding taskDetailBinding = TaskDetailBinding.bind(scrollableContent);

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_with_title;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Last step before construction; anything ToolbarLayoutBinding.bind throws propagates from
      // this method.
      ToolbarLayoutBinding toolbarBinding = ToolbarLayoutBinding.bind(toolbar);

      return new UserTaskDetailBinding((CoordinatorLayout) rootView, coverImage, gradientLayout,
          taskDetailBinding, shimmerContainer, toolbarBinding);
    }
    // An exception thrown by a nested bind call never reaches this line, because it leaves the
    // method directly rather than by a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
