/*
 * Binds an already inflated date field view, exposing the text editor, the hint layout around it
 * and an inner root layout, along with the outer RelativeLayout. bind requires the root to be a
 * RelativeLayout and three descendants to exist; if any one is absent, binding stops with a
 * NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.view.ui.RWTextInputLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomFieldDateBinding implements ViewBinding {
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

  private CustomFieldDateBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextInputEditText dateEditor,
      @NonNull RWTextInputLayout dateHint, @NonNull RelativeLayout dateRoot) {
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
  public static CustomFieldDateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container field is the root itself, taken by cast with no id lookup, so container and
      // getRoot() refer to the same view. A root that is not a RelativeLayout fails here, before
      // any child is searched.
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

      // dateRoot is a separate RelativeLayout found below the root, and it is distinct from
      // container even though both are RelativeLayouts.
      id = R.id.custom_field_date_root;
      RelativeLayout dateRoot = ViewBindings.findChildViewById(rootView, id);
      if (dateRoot == null) {
        break missingId;
      }

      return new CustomFieldDateBinding((RelativeLayout) rootView, container, dateEditor, dateHint,
          dateRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
