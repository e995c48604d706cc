/*
 * Binds a check box and its error text, which are inflated straight into a caller's container.
 * inflate requires a non-null parent, adds the layout to it, then binds the parent itself. getRoot
 * therefore returns that parent, not a new view. bind finds both views by ID or throws, naming the
 * first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class LayoutRwCheckBoxBinding implements ViewBinding {
  /**
   * Typed as a plain View because, when it comes through inflate, it is the caller's parent, whose
   * class is not fixed here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final TranslatableCompatTextView errorText;

  private LayoutRwCheckBoxBinding(@NonNull View rootView, @NonNull AppCompatCheckBox checkBox,
      @NonNull TranslatableCompatTextView errorText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRwCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is inflated into the parent, so the parent serves as the root.
    inflater.inflate(R.layout.layout_rw_check_box, parent);
    // The lookups search the whole parent. If the parent already holds views with check_box or
    // error_text IDs, those may be bound instead of the ones just inflated.
    return bind(parent);
  }

  @NonNull
  public static LayoutRwCheckBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check_box;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.error_text;
      TranslatableCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      return new LayoutRwCheckBoxBinding(rootView, checkBox, errorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
