package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a community card row with no bound children; only the root is kept.
 */
public final class CommunityCheckItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CommunityCheckItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityCheckItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new CommunityCheckItemBinding((ConstraintLayout) rootView);
  }
}
