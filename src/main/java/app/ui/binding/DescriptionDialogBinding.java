/*
 * Binds a LinearLayout dialog with a title, a plain-text description, a WebView description, a
 * divider and a done button. bind resolves the five children in declaration order and returns a
 * binding only when all of them exist. Otherwise it throws a NullPointerException that names the
 * first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableMaterialButton;

public final class DescriptionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TranslatableMaterialButton btnDone;

  /**
   * Typed as a plain View, so a widget of any type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webViewDescription;

  /**
   * The constructor is private, so bind is the only way to get an instance and no field can be
   * left null.
   */
  private DescriptionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TranslatableMaterialButton btnDone, @NonNull View divider,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle,
      @NonNull WebView webViewDescription) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.divider = divider;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.webViewDescription = webViewDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DescriptionDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.btnDone;
      TranslatableMaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The WebView is looked up last, so it is reported as missing only when the four earlier
      // views are all present.
      id = R.id.webViewDescription;
      WebView webViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (webViewDescription == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type raises ClassCastException here, after
      // all the lookups have passed.
      return new DescriptionDialogBinding((LinearLayout) rootView, btnDone, divider, tvDescription,
          tvTitle, webViewDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
