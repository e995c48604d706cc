/*
 * Wraps a layout that is a single text view: the root itself is exposed both through getRoot and
 * as the text field.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class SingleTextBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final TranslatableCompatTextView text;
    @androidx.annotation.NonNull
    private final TranslatableCompatTextView rootView;

    private SingleTextBinding(@androidx.annotation.NonNull TranslatableCompatTextView rootView, @androidx.annotation.NonNull TranslatableCompatTextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @androidx.annotation.NonNull
    public TranslatableCompatTextView getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static SingleTextBinding bind(@androidx.annotation.NonNull View rootView) {
        // The NonNull annotation is not enforced at runtime, so this check gives a named
        // NullPointerException for a null argument.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup; a root of any other class throws ClassCastException here.
        TranslatableCompatTextView text = (TranslatableCompatTextView) rootView;

        return new SingleTextBinding((TranslatableCompatTextView) rootView, text);
    }
}
