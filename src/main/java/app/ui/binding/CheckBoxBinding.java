/*
 * Binds a layout made of a single CheckBox, exposing it both as the root and as the checkBox
 * field; bind casts the given view and throws ClassCastException if it is not a CheckBox.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CheckBoxBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox checkBox;

  private CheckBoxBinding(@NonNull CheckBox rootView, @NonNull CheckBox checkBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckBoxBinding bind(@NonNull View rootView) {
    // Casting null is legal in Java, so without this check bind would return a binding holding
    // null references.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout consists of the check box alone, so it is both root and child.
    return new CheckBoxBinding((CheckBox) rootView, (CheckBox) rootView);
  }
}
