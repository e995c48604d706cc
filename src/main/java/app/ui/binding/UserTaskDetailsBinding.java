/*
 * Creates or binds the task-details screen layout, whose root is a ConstraintLayout, exposing its
 * action button, two shimmer overlays, a full-screen frame and three included sub-layouts. The
 * inflate overloads build the view tree from activity_user_task_details and then delegate to bind,
 * which looks up each required child in a fixed order. For the included bottom bar and the
 * available and unavailable panels, bind wraps the found view in that sub-layout's own binding
 * before moving on. Any missing id ends in a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.melaleuca.android.R;

public final class UserTaskDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the bottom_bar child, built by CheckOutTasksBinding.bind; its own fields
   * reach the views inside that included layout.
   */
  @NonNull
  public final CheckOutTasksBinding bottomBar;

  @NonNull
  public final MaterialButton btnTaskFlow;

  @NonNull
  public final ShimmerFrameLayout disabledScreen;

  @NonNull
  public final ShimmerFrameLayout savingRootView;

  @NonNull
  public final UserTaskDetailBinding userTaskDetailsAvailable;

  @NonNull
  public final UnavailableBinding userTaskDetailsUnavailable;

  @NonNull
  public final FrameLayout webViewFullScreen;

  private UserTaskDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckOutTasksBinding bottomBar, @NonNull MaterialButton btnTaskFlow,
      @NonNull ShimmerFrameLayout disabledScreen, @NonNull ShimmerFrameLayout savingRootView,
      @NonNull UserTaskDetailBinding userTaskDetailsAvailable,
      @NonNull UnavailableBinding userTaskDetailsUnavailable,
      @NonNull FrameLayout webViewFullScreen) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnTaskFlow = btnTaskFlow;
    this.disabledScreen = disabledScreen;
    this.savingRootView = savingRootView;
    this.userTaskDetailsAvailable = userTaskDetailsAvailable;
    this.userTaskDetailsUnavailable = userTaskDetailsUnavailable;
    this.webViewFullScreen = webViewFullScreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root is inflated without parent layout params and is never
   * attached anywhere.
   */
  @NonNull
  public static UserTaskDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserTaskDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false for attaching; the root is added below instead. The
    // parent still supplies the root's layout params, while attaching stays optional. A true flag
    // with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_user_task_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static UserTaskDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by resource name.
    int id;
    missingId: {
      id = R.id.bottom_bar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      // The nested bind runs immediately, so the ids inside the bottom bar are checked before
      // btn_task_flow. Any exception it throws leaves this method before the remaining lookups
      // run.
      CheckOutTasksBinding bottomBarBinding = CheckOutTasksBinding.bind(bottomBar);

      id = R.id.btn_task_flow;
      MaterialButton btnTaskFlow = ViewBindings.findChildViewById(rootView, id);
      if (btnTaskFlow == null) {
        break missingId;
      }

      id = R.id.disabled_screen;
      ShimmerFrameLayout disabledScreen = ViewBindings.findChildViewById(rootView, id);
      if (disabledScreen == null) {
        break missingId;
      }

      id = R.id.saving_root_view;
      ShimmerFrameLayout savingRootView = ViewBindings.findChildViewById(rootView, id);
      if (savingRootView == null) {
        break missingId;
      }

      id = R.id.user_task_details_available;
      View userTaskDetailsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (userTaskDetailsAvailable == null) {
        break missingId;
      }
      UserTaskDetailBinding userTaskDetailsAvailableBinding = UserTaskDetailBinding.bind(userTaskDetailsAvailable);

      id = R.id.user_task_details_unavailable;
      View userTaskDetailsUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (userTaskDetailsUnavailable == null) {
        break missingId;
      }
      UnavailableBinding userTaskDetailsUnavailableBinding = UnavailableBinding.bind(userTaskDetailsUnavailable);

      id = R.id.web_view_full_screen;
      FrameLayout webViewFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (webViewFullScreen == null) {
        break missingId;
      }

      return new UserTaskDetailsBinding((ConstraintLayout) rootView, bottomBarBinding, btnTaskFlow,
          disabledScreen, savingRootView, userTaskDetailsAvailableBinding,
          userTaskDetailsUnavailableBinding, webViewFullScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
