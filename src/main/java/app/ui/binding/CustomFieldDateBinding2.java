/*
 * Binds a date input field layout whose root is a RelativeLayout, exposing that root twice (as
 * rootView and as container) along with a text editor, its RWTextInputLayout hint and an inner
 * RelativeLayout found by id. Only bind is provided, so the layout must already be inflated before
 * it is called.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.view.ui.RWTextInputLayout;

public final class CustomFieldDateBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextInputEditText dateEditor;

  @NonNull
  public final RWTextInputLayout dateHint;

  @NonNull
  public final RelativeLayout dateRoot;

  private CustomFieldDateBinding2(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull TextInputEditText dateEditor, @NonNull RWTextInputLayout dateHint,
      @NonNull RelativeLayout dateRoot) {
    this.rootView = rootView;
    this.container = container;
    this.dateEditor = dateEditor;
    this.dateHint = dateHint;
    this.dateRoot = dateRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFieldDateBinding2 bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any missing id can be reported; container and rootView then refer to the same
      // object.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.custom_field_date_editor;
      TextInputEditText dateEditor = ViewBindings.findChildViewById(rootView, id);
      if (dateEditor == null) {
        break missingId;
      }

      id = R.id.custom_field_date_hint;
      RWTextInputLayout dateHint = ViewBindings.findChildViewById(rootView, id);
      if (dateHint == null) {
        break missingId;
      }

      // dateRoot comes from the id lookup like the editor and the hint, not from the root the way
      // container does.
      id = R.id.custom_field_date_root;
      RelativeLayout dateRoot = ViewBindings.findChildViewById(rootView, id);
      if (dateRoot == null) {
        break missingId;
      }

      return new CustomFieldDateBinding2((RelativeLayout) rootView, container, dateEditor, dateHint,
          dateRoot);
    }
    // Reached only through a break, with id naming the first of the three lookups that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
