/*
 * Wraps a FrameLayout-rooted layout that holds a single TorveFenOutlinedButton. bind takes an
 * already inflated view, finds the button under it and either returns the binding or throws with
 * the button's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenOutlinedButton;

public final class LinkProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TorveFenOutlinedButton linkProfileButton;

  private LinkProfileBinding(@NonNull FrameLayout rootView,
      @NonNull TorveFenOutlinedButton linkProfileButton) {
    this.rootView = rootView;
    this.linkProfileButton = linkProfileButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnLinkProfile;
      // The button is found under the root, and the assignment to TorveFenOutlinedButton fails
      // with ClassCastException if the view carrying this id is of another type.
      TorveFenOutlinedButton linkProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (linkProfileButton == null) {
        break missingId;
      }

      // The FrameLayout cast comes after the lookup, so a missing button is reported before any
      // root-type mismatch.
      return new LinkProfileBinding((FrameLayout) rootView, linkProfileButton);
    }
    // This point is reached only through the break above, so id is always R.id.btnLinkProfile
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
