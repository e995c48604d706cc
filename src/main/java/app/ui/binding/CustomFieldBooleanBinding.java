/*
 * Wraps a boolean custom-field row: a LinearLayout root holding a hint TextView and a Spinner,
 * filled in only through bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

public final class CustomFieldBooleanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final Spinner spinner;

  private CustomFieldBooleanBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView hintText, @NonNull Spinner spinner) {
    this.rootView = rootView;
    this.container = container;
    this.hintText = hintText;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFieldBooleanBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches below the root, not the root itself, so container
      // is taken by a direct cast; a root of another type fails with ClassCastException before any
      // id lookup.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.custom_field_boolean_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.custom_field_boolean_spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // container and rootView are the same LinearLayout object, so changes through either field
      // act on the one view.
      return new CustomFieldBooleanBinding((LinearLayout) rootView, container, hintText, spinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
