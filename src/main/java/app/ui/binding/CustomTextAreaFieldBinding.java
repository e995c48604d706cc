/*
 * Binds a LinearLayout-rooted text area field made of an editable input and its RWTextInputLayout
 * hint wrapper, and exposes the root a second time as container. bind is the only entry point, so
 * the caller must supply a view that is already inflated. It looks up the two children in order
 * and throws with the name of the first one it cannot find.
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

public final class CustomTextAreaFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextInputEditText textEditor;

  @NonNull
  public final RWTextInputLayout textHint;

  private CustomTextAreaFieldBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextInputEditText textEditor,
      @NonNull RWTextInputLayout textHint) {
    this.rootView = rootView;
    this.container = container;
    this.textEditor = textEditor;
    this.textHint = textHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTextAreaFieldBinding bind(@NonNull View rootView) {
    // The root view doubles as the container view.
    LinearLayout container = (LinearLayout) rootView;

    // The LinearLayout cast above runs before any lookup. A root of another type therefore fails
    // with ClassCastException even when both children exist. From here on, id tracks the last
    // child id tried, for the error message.
    int id;
    missingId: {
      id = R.id.custom_field_text_area_editor;
      // The result is assigned to a TextInputEditText, so a view of another type carrying this id
      // fails with ClassCastException instead of producing a null.
      TextInputEditText textEditor = ViewBindings.findChildViewById(rootView, id);
      if (textEditor == null) {
        break missingId;
      }

      id = R.id.custom_field_text_area_hint;
      RWTextInputLayout textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      // rootView and container refer to the same object, so a change made through either field
      // affects the same view.
      return new CustomTextAreaFieldBinding((LinearLayout) rootView, container, textEditor,
          textHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
