/*
 * Wraps a LinearLayout root holding a link button and three text views, one of them a
 * TranslatableCompatTextView. bind is the only entry point. It looks up the four children in a
 * fixed order: btnLink, tvDescription, tvError, tvTitle. It throws NullPointerException with the
 * first missing id's resource name, or ClassCastException when the root or a child has another
 * type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class ErrorLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton linkButton;

  @NonNull
  public final TextView descriptionText;

  /**
   * Only this child is typed as TranslatableCompatTextView; the description and title are plain
   * TextViews, so R.id.tvError must hold that class.
   */
  @NonNull
  public final TranslatableCompatTextView errorText;

  @NonNull
  public final TextView titleText;

  private ErrorLinkBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton linkButton,
      @NonNull TextView descriptionText, @NonNull TranslatableCompatTextView errorText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.linkButton = linkButton;
    this.descriptionText = descriptionText;
    this.errorText = errorText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorLinkBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first one not found leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btnLink;
      MaterialButton linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tvError;
      TranslatableCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // Uses the same R.id.tvTitle constant as CreateTodoBinding's titleText lookup, so both
      // layouts resolve their title through one id.
      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast comes after the four lookups, so a wrong root type fails only once every
      // child is found.
      return new ErrorLinkBinding((LinearLayout) rootView, linkButton, descriptionText, errorText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
