/*
 * Binds a custom input field view tree whose root is a LinearLayout, holding its text editor and
 * hint layout as fixed fields. bind checks both child ids under the root and hands the views to
 * the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.view.ui.RWTextInputLayout;

public final class CustomFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: the root itself serves as customFieldRoot, so no id lookup is made
   * for it.
   */
  @NonNull
  public final LinearLayout customFieldRoot;

  @NonNull
  public final TextInputEditText customFieldTextEditor;

  @NonNull
  public final RWTextInputLayout customFieldTextHint;

  private CustomFieldBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout customFieldRoot,
      @NonNull TextInputEditText customFieldTextEditor,
      @NonNull RWTextInputLayout customFieldTextHint) {
    this.rootView = rootView;
    this.customFieldRoot = customFieldRoot;
    this.customFieldTextEditor = customFieldTextEditor;
    this.customFieldTextHint = customFieldTextHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // even when both children exist.
      LinearLayout customFieldRoot = (LinearLayout) rootView;

      id = R.id.custom_field_text_editor;
      TextInputEditText customFieldTextEditor = ViewBindings.findChildViewById(rootView, id);
      if (customFieldTextEditor == null) {
        break missingId;
      }

      id = R.id.custom_field_text_hint;
      RWTextInputLayout customFieldTextHint = ViewBindings.findChildViewById(rootView, id);
      if (customFieldTextHint == null) {
        break missingId;
      }

      return new CustomFieldBinding((LinearLayout) rootView, customFieldRoot, customFieldTextEditor,
          customFieldTextHint);
    }
    // Reached only by a break, with id still set to the lookup that returned null, so the message
    // names the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
