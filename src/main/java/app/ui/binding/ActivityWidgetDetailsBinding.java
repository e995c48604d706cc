/*
 * Wraps an inflated activity_widget_details layout, keeping typed references to its fragment
 * container and its full-screen frame so callers need not look them up again. Both inflate
 * overloads build the view hierarchy and pass it to bind. bind finds each required child by id and
 * then either builds the immutable holder or throws, naming the first id it could not find.
 * getRoot returns the ConstraintLayout that bind was given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.melaleuca.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityWidgetDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navigationParent;

  @NonNull
  public final FrameLayout fullScreenWebView;

  private ActivityWidgetDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navigationParent, @NonNull FrameLayout fullScreenWebView) {
    this.rootView = rootView;
    this.navigationParent = navigationParent;
    this.fullScreenWebView = fullScreenWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params and is not attached to
   * anything.
   */
  @NonNull
  public static ActivityWidgetDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent still supplies layout params, but the call
    // returns the new root itself; attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_widget_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.evrinex_navigation_parent;
      FragmentContainerView navigationParent = ViewBindings.findChildViewById(rootView, id);
      if (navigationParent == null) {
        break missingId;
      }

      id = R.id.web_view_full_screen;
      FrameLayout fullScreenWebView = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenWebView == null) {
        break missingId;
      }

      return new ActivityWidgetDetailsBinding((ConstraintLayout) rootView, navigationParent,
          fullScreenWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
