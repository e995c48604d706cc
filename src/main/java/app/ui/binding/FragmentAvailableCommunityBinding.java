/*
 * Gives typed access to the community list fragment's layout, which holds a list, a shimmer
 * placeholder and an empty-state group with an image and a title. inflate creates the tree under
 * an optional parent and hands the root to bind. bind finds each child by id, stops at the first
 * one that is missing, and throws with that view's resource name. Callers toggle between the list,
 * the loading shimmer and the empty state through the public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class FragmentAvailableCommunityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  /**
   * This is the container of the empty-state image and title, so its visibility can be switched as
   * one unit.
   */
  @NonNull
  public final RelativeLayout emptyRoot;

  @NonNull
  public final TranslatableCompatTextView emptyTitle;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  private FragmentAvailableCommunityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyImage, @NonNull RelativeLayout emptyRoot,
      @NonNull TranslatableCompatTextView emptyTitle, @NonNull RecyclerView list,
      @NonNull ShimmerFrameLayout shimmerContainer) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.emptyRoot = emptyRoot;
    this.emptyTitle = emptyTitle;
    this.list = list;
    this.shimmerContainer = shimmerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvailableCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens separately. Passing
    // attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_fragment_available_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvailableCommunityBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named below.
    int id;
    // Each id is assigned before its lookup, so a break leaves id naming exactly the view that was
    // absent. For example, with empty_content_title missing, the image and the root are found
    // first and the error names empty_content_title.
    missingId: {
      id = R.id.empty_content_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_content_root;
      RelativeLayout emptyRoot = ViewBindings.findChildViewById(rootView, id);
      if (emptyRoot == null) {
        break missingId;
      }

      id = R.id.empty_content_title;
      // The lookup is generic, so a view under this id with a different class fails with
      // ClassCastException rather than with the missing-view error.
      TranslatableCompatTextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout for this cast to hold.
      return new FragmentAvailableCommunityBinding((ConstraintLayout) rootView, emptyImage,
          emptyRoot, emptyTitle, list, shimmerContainer);
    }
    // This is only reached when a lookup returned null, and the message carries the full resource
    // name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
