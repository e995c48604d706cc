/*
 * Wraps an already inflated error card, whose root must be a CardView, with typed fields for its
 * four required children. Only bind creates instances. It looks each child up by id, stops at the
 * first one missing and throws with that resource's name; otherwise it passes all four to the
 * private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class ErrorCardBinding implements ViewBinding {
  private final CardView rootView;

  public final LinearLayout cbContainer;

  public final LinearLayout llContent;

  public final TranslatableCompatTextView tvError;

  public final TextView tvTitle;

  private ErrorCardBinding(@NonNull CardView rootView, @NonNull LinearLayout cbContainer,
      @NonNull LinearLayout llContent, @NonNull TranslatableCompatTextView tvError,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbContainer = cbContainer;
    this.llContent = llContent;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order cbContainer, ll_content, tvError, tvTitle, and only the first
    // missing one is reported. A layout lacking both tvError and tvTitle reports tvError.
    missingId: {
      id = R.id.cbContainer;
      LinearLayout cbContainer = ViewBindings.findChildViewById(rootView, id);
      if (cbContainer == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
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

      // The root itself is not looked up; the cast requires rootView to be a CardView and throws
      // ClassCastException otherwise.
      return new ErrorCardBinding((CardView) rootView, cbContainer, llContent, tvError, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
