/*
 * Holds the two children of a header layout whose root is a LinearLayout: a shimmer layout and an
 * included section that gets its own nested binding. bind finds both by ID and binds the included
 * section as soon as it is found. If either view is absent, it throws with that view's resource
 * name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.melaleuca.android.R;

/**
 * Binding for the edit-profile header row: the shimmer shown while the header loads, and the
 * included profile cover (cover, avatar and update-cover button) shown once it has loaded.
 */
public final class ViewHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProfileCoverBinding defaultViewHeader;

  @NonNull
  public final ShimmerFrameLayout shimmerViewHeader;

  private ViewHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ProfileCoverBinding defaultViewHeader,
      @NonNull ShimmerFrameLayout shimmerViewHeader) {
    this.rootView = rootView;
    this.defaultViewHeader = defaultViewHeader;
    this.shimmerViewHeader = shimmerViewHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.default_view_header;
      View defaultViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (defaultViewHeader == null) {
        break missingId;
      }
      // The include is bound before the shimmer is looked up, so ProfileCoverBinding.bind runs
      // even if the shimmer lookup then fails. The field keeps this nested binding, not the raw
      // view.
      ProfileCoverBinding binding_defaultViewHeader = ProfileCoverBinding.bind(defaultViewHeader);

      id = R.id.shimmer_view_header;
      ShimmerFrameLayout shimmerViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewHeader == null) {
        break missingId;
      }

      return new ViewHeaderBinding((LinearLayout) rootView, binding_defaultViewHeader,
          shimmerViewHeader);
    }
    // getResourceName turns the ID that failed into its resource name for the message. For
    // example, only the shimmer's name appears when just that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
