/*
 * Binds a LinearLayout-rooted form that combines a title, a description, a text input inside an
 * RWTextInputLayout, and a WebView inside a RelativeLayout container. bind takes an already
 * inflated view and resolves the six children in a fixed order. It returns a full binding only
 * when all six are present and otherwise throws with the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatEditText;
import com.evrinex.evrinex.core.common.view.ui.RWTextInputLayout;

public final class ResultWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TranslatableCompatEditText valueInput;

  @NonNull
  public final RelativeLayout resultContainer;

  @NonNull
  public final RWTextInputLayout valueLayout;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final WebView webViewResult;

  private ResultWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull TranslatableCompatEditText valueInput, @NonNull RelativeLayout resultContainer,
      @NonNull RWTextInputLayout valueLayout, @NonNull TextView descriptionView,
      @NonNull TextView titleView, @NonNull WebView webViewResult) {
    this.rootView = rootView;
    this.valueInput = valueInput;
    this.resultContainer = resultContainer;
    this.valueLayout = valueLayout;
    this.descriptionView = descriptionView;
    this.titleView = titleView;
    this.webViewResult = webViewResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The input is looked up before its RWTextInputLayout wrapper tilValue, so when both are
      // missing the error names etValue.
      id = R.id.etValue;
      TranslatableCompatEditText valueInput = ViewBindings.findChildViewById(rootView, id);
      if (valueInput == null) {
        break missingId;
      }

      id = R.id.rl_result_container;
      // The RelativeLayout and the WebView are bound separately. bind does not check that the
      // WebView sits inside this container, only that both exist under the root.
      RelativeLayout resultContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultContainer == null) {
        break missingId;
      }

      id = R.id.tilValue;
      RWTextInputLayout valueLayout = ViewBindings.findChildViewById(rootView, id);
      if (valueLayout == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // The lookup is scoped to this root, so other layouts that reuse the tvTitle id do not
      // interfere with it.
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.web_view_result;
      // The WebView is only referenced here. bind loads no content and changes no settings on it.
      WebView webViewResult = ViewBindings.findChildViewById(rootView, id);
      if (webViewResult == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all six lookups, so a wrongly typed root surfaces as
      // ClassCastException only once every child has been found.
      return new ResultWebViewBinding((LinearLayout) rootView, valueInput, resultContainer,
          valueLayout, descriptionView, titleView, webViewResult);
    }
    // id holds the id of the failed lookup, and getResourceName expands it into its
    // package-qualified name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
