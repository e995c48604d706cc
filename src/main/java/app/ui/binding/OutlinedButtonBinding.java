/*
 * Wraps a layout whose root is itself the outlined button, so bind does no child lookups: it casts
 * the given root and stores it in both fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenOutlinedButton;

import androidx.viewbinding.ViewBinding;

public final class OutlinedButtonBinding implements ViewBinding {
  @NonNull
  private final TorveFenOutlinedButton rootView;

  /**
   * button and rootView are the same object, so a listener or style set through either applies to
   * the one view.
   */
  @NonNull
  public final TorveFenOutlinedButton button;

  private OutlinedButtonBinding(@NonNull TorveFenOutlinedButton rootView,
      @NonNull TorveFenOutlinedButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public TorveFenOutlinedButton getRoot() {
    return rootView;
  }

  @NonNull
  public static OutlinedButtonBinding bind(@NonNull View rootView) {
    // Turns a null root into a NullPointerException with message rootView before any cast is
    // attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not an TorveFenOutlinedButton.
    TorveFenOutlinedButton button = (TorveFenOutlinedButton) rootView;

    return new OutlinedButtonBinding((TorveFenOutlinedButton) rootView, button);
  }
}
