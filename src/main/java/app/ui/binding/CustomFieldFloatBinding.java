/*
 * Binds an input field inside a LinearLayout: a TextInputEditText editor and an RWTextInputLayout
 * hint view. bind casts the root first, then looks up the editor and the hint layout by ID. It
 * throws a NullPointerException naming the first one that is absent.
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

public final class CustomFieldFloatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, since both come from casting the view given to bind.
   * Reading root and calling getRoot() give the same LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextInputEditText editor;

  @NonNull
  public final RWTextInputLayout hintLayout;

  private CustomFieldFloatBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull TextInputEditText editor, @NonNull RWTextInputLayout hintLayout) {
    this.rootView = rootView;
    this.root = root;
    this.editor = editor;
    this.hintLayout = hintLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFieldFloatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when both children exist.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.custom_field_float_editor;
      TextInputEditText editor = ViewBindings.findChildViewById(rootView, id);
      if (editor == null) {
        break missingId;
      }

      id = R.id.custom_field_float_hint;
      RWTextInputLayout hintLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      return new CustomFieldFloatBinding((LinearLayout) rootView, root, editor, hintLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
