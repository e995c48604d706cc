/*
 * Binds a text-entry row whose LinearLayout root holds a TextInputEditText and an
 * RWTextInputLayout, found by id in bind and kept as final fields. bind either returns a fully
 * populated instance or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.view.ui.RWTextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomFieldTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself, assigned in bind, so container and getRoot() are the same LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextInputEditText customFieldText;

  @NonNull
  public final RWTextInputLayout customFieldHint;

  private CustomFieldTextBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextInputEditText customFieldText, @NonNull RWTextInputLayout customFieldHint) {
    this.rootView = rootView;
    this.container = container;
    this.customFieldText = customFieldText;
    this.customFieldHint = customFieldHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFieldTextBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the exception below.
    int id;
    missingId: {
      // Runs before any lookup, so a root of another class fails with ClassCastException before
      // any id is searched.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.custom_field_text_editor;
      TextInputEditText customFieldText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (customFieldText == null) {
        break missingId;
      }

      // The field name customFieldHint differs from the id custom_field_text_hint. Code that
      // refers to this view by id must use the id, not the field name.
      id = R.id.custom_field_text_hint;
      RWTextInputLayout customFieldHint = (RWTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (customFieldHint == null) {
        break missingId;
      }

      return new CustomFieldTextBinding((LinearLayout) rootView, container, customFieldText,
          customFieldHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
