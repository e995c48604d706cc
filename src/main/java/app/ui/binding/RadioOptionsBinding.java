/*
 * Wraps an already inflated view whose root is a CardView rather than a ConstraintLayout, exposing
 * a content LinearLayout, a RadioGroup, an error text and a title. Only bind is provided, so the
 * caller inflates the layout. getRoot returns the CardView type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class RadioOptionsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Only the group is bound. No RadioButton fields exist here, so callers reach the individual
   * buttons through this group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TranslatableCompatTextView tvError;

  @NonNull
  public final TextView tvTitle;

  private RadioOptionsBinding(@NonNull CardView rootView, @NonNull LinearLayout llContent,
      @NonNull RadioGroup radioGroup, @NonNull TranslatableCompatTextView tvError,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.radioGroup = radioGroup;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioOptionsBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block and report its resource name.
    int id;
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.tvError;
      TranslatableCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RadioOptionsBinding((CardView) rootView, llContent, radioGroup, tvError, tvTitle);
    }
    // getResourceName turns the failing ID into a package:id/entry string, for example ending in
    // id/tvError.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
