/*
 * Binds a value-entry layout under a LinearLayout root: a title and a description TextView, a
 * TranslatableCompatEditText and an RWTextInputLayout. bind looks up the four children by id in
 * order and constructs the binding only when all are found. No inflate method is provided, so the
 * caller supplies an already inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatEditText;
import com.evrinex.evrinex.core.common.view.ui.RWTextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ValueDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TranslatableCompatEditText valueEditor;

  @NonNull
  public final RWTextInputLayout valueLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  /**
   * description and title are both TextViews, so their order here and in the call in bind must
   * match exactly. A swap compiles and binds each field to the other's view.
   */
  private ValueDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TranslatableCompatEditText valueEditor, @NonNull RWTextInputLayout valueLayout,
      @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.valueEditor = valueEditor;
    this.valueLayout = valueLayout;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValueDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the exception below.
    int id;
    missingId: {
      // The ids carry type prefixes that the field names drop, so etValue becomes valueEditor and
      // tilValue becomes valueLayout.
      id = R.id.etValue;
      TranslatableCompatEditText valueEditor = (TranslatableCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (valueEditor == null) {
        break missingId;
      }

      id = R.id.tilValue;
      RWTextInputLayout valueLayout = (RWTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (valueLayout == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // tvTitle is bound as a plain TextView here, while TitleBinding2 casts the same id to
      // TranslatableCompatTextView. Each cast depends only on the view in its own layout.
      id = R.id.tvTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ValueDialogBinding((LinearLayout) rootView, valueEditor, valueLayout, description,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
