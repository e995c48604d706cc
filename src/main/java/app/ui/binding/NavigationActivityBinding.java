/*
 * Gives typed access to the navigation screen's bottom bar list, fragment container and
 * full-screen web view holder. Callers either inflate layout_activity_navigation through inflate,
 * which then calls bind, or call bind on a view they already have. Both routes end in the same
 * lookups and the same exception for a missing child.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

public final class NavigationActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bottomBar;

  @NonNull
  public final FragmentContainerView navigationParent;

  /**
   * Named webViewContainer but bound from the id web_view_full_screen.
   */
  @NonNull
  public final FrameLayout webViewContainer;

  private NavigationActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bottomBar, @NonNull FragmentContainerView navigationParent,
      @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.navigationParent = navigationParent;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the inflated root comes back unattached.
   */
  @NonNull
  public static NavigationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The parent is only the view the layout is
    // inflated against, and the root is added by hand just below.
    View root = inflater.inflate(R.layout.layout_activity_navigation, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly. The
    // root is added before bind runs, so if bind then throws, the view stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationActivityBinding bind(@NonNull View rootView) {
    int id;
    // The first of bottom_bar, evrinex_navigation_parent and web_view_full_screen that is
    // missing is the one reported.
    missingId: {
      id = R.id.bottom_bar;
      RecyclerView bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.evrinex_navigation_parent;
      FragmentContainerView navigationParent = ViewBindings.findChildViewById(rootView, id);
      if (navigationParent == null) {
        break missingId;
      }

      id = R.id.web_view_full_screen;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException after all three
      // lookups if the root has another type.
      return new NavigationActivityBinding((ConstraintLayout) rootView, bottomBar, navigationParent,
          webViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
