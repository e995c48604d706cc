/*
 * Holds the two children of a ConstraintLayout screen: a shimmer placeholder and a sign-up
 * RecyclerView. bind finds both by id in that order and throws NullPointerException naming the
 * first missing one. It only attaches to a view the caller already has and does no inflating.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.melaleuca.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DisabledScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShimmerFrameLayout disabledScreen;

  @NonNull
  public final RecyclerView signUpList;

  private DisabledScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerFrameLayout disabledScreen, @NonNull RecyclerView signUpList) {
    this.rootView = rootView;
    this.disabledScreen = disabledScreen;
    this.signUpList = signUpList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisabledScreenBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the first missing one is reported.
    int id;
    missingId: {
      id = R.id.disabled_screen;
      ShimmerFrameLayout disabledScreen = ViewBindings.findChildViewById(rootView, id);
      if (disabledScreen == null) {
        break missingId;
      }

      // The RecyclerView's id is sign_up_rv while its field is signUpList, so a rename in the
      // layout must follow this id.
      id = R.id.sign_up_rv;
      RecyclerView signUpList = ViewBindings.findChildViewById(rootView, id);
      if (signUpList == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root cast can still throw ClassCastException
      // if the root isn't a ConstraintLayout.
      return new DisabledScreenBinding((ConstraintLayout) rootView, disabledScreen, signUpList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
