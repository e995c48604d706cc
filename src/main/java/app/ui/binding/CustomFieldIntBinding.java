/*
 * Binds an integer custom-field row: the LinearLayout root, a text editor, and the input layout
 * that holds its hint. bind finds the two children by id and throws naming the first one absent.
 * The returned holder's container and root are the same view.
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

public final class CustomFieldIntBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextInputEditText editor;

  @NonNull
  public final RWTextInputLayout hint;

  private CustomFieldIntBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextInputEditText editor, @NonNull RWTextInputLayout hint) {
    this.rootView = rootView;
    this.container = container;
    this.editor = editor;
    this.hint = hint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFieldIntBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the root itself, cast rather than looked up, because findChildViewById
      // searches only beneath rootView and never returns rootView. A root that is not a
      // LinearLayout throws ClassCastException here, before any lookup.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.custom_field_int_editor;
      TextInputEditText editor = ViewBindings.findChildViewById(rootView, id);
      if (editor == null) {
        break missingId;
      }

      id = R.id.custom_field_int_hint;
      RWTextInputLayout hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      return new CustomFieldIntBinding((LinearLayout) rootView, container, editor, hint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
