/*
 * Binds a LinearLayout-rooted layout that holds a URL text field and its surrounding input layout,
 * exposing both as non-null final fields once the static bind has found them.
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

public final class CustomFieldUrlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextInputEditText urlEditor;

  @NonNull
  public final RWTextInputLayout urlHint;

  private CustomFieldUrlBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextInputEditText urlEditor, @NonNull RWTextInputLayout urlHint) {
    this.rootView = rootView;
    this.container = container;
    this.urlEditor = urlEditor;
    this.urlHint = urlHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFieldUrlBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root that is not a LinearLayout throws ClassCastException
    // before either id is checked.
    LinearLayout container = (LinearLayout) rootView;

    int id;
    missingId: {
      // Lookups run editor first, then hint; when both are absent the error names
      // custom_field_url_editor, the first one tried.
      id = R.id.custom_field_url_editor;
      TextInputEditText urlEditor = ViewBindings.findChildViewById(rootView, id);
      if (urlEditor == null) {
        break missingId;
      }

      id = R.id.custom_field_url_hint;
      RWTextInputLayout urlHint = ViewBindings.findChildViewById(rootView, id);
      if (urlHint == null) {
        break missingId;
      }

      return new CustomFieldUrlBinding((LinearLayout) rootView, container, urlEditor, urlHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
