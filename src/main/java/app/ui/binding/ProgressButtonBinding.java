/*
 * Binds a RelativeLayout root with an icon, a title and a progress bar found by id. There is no
 * inflate method, so the caller supplies the view. rootLayout and the root are the same object.
 * bind throws naming the first of button_icon, button_title and progress_bar that it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class ProgressButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonIcon;

  /**
   * This is the same object that getRoot returns, because bind casts rootView once for this field
   * and again for the root.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TranslatableCompatTextView buttonTitle;

  @NonNull
  public final ProgressBar progressBar;

  private ProgressButtonBinding(@NonNull RelativeLayout rootView, @NonNull ImageView buttonIcon,
      @NonNull RelativeLayout rootLayout, @NonNull TranslatableCompatTextView buttonTitle,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.buttonIcon = buttonIcon;
    this.rootLayout = rootLayout;
    this.buttonTitle = buttonTitle;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressButtonBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A missing child breaks out to the throw with id holding that child's id. If button_icon is
    // absent, neither later id is checked.
    missingId: {
      id = R.id.button_icon;
      ImageView buttonIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonIcon == null) {
        break missingId;
      }

      // The cast runs between two lookups. A root that is not a RelativeLayout fails with
      // ClassCastException after button_icon was found but before button_title is checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.button_title;
      TranslatableCompatTextView buttonTitle = (TranslatableCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ProgressButtonBinding((RelativeLayout) rootView, buttonIcon, rootLayout,
          buttonTitle, progressBar);
    }
    // The message names the full resource name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
