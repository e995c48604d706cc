/*
 * Wraps a layout whose root is itself a RadioButton. There are no children to look up, so rootView
 * and radioButton refer to the same object, and getRoot and the field are interchangeable.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RadioButtonBinding implements ViewBinding {
    @NonNull
    private final RadioButton rootView;

    @NonNull
    public final RadioButton radioButton;

    private RadioButtonBinding(@NonNull RadioButton rootView, @NonNull RadioButton radioButton) {
        this.rootView = rootView;
        this.radioButton = radioButton;
    }

    @Override
    @NonNull
    public RadioButton getRoot() {
        return rootView;
    }

    @NonNull
    public static RadioButtonBinding bind(@NonNull View rootView) {
        // Explicit check despite the @NonNull annotation, because the annotation does not stop a
        // null at run time; the exception message is just the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is any other view type; nothing is looked up by
        // ID.
        RadioButton radioButton = (RadioButton) rootView;

        // The same object is passed for both constructor arguments.
        return new RadioButtonBinding((RadioButton) rootView, radioButton);
    }

}
