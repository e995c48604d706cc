/*
 * Binds a ConstraintLayout-rooted layout to a checkbox layout, a NestedScrollView and a WebView.
 * bind looks them up in that order under the root and throws a NullPointerException naming the
 * first id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.view.ui.RWCheckBoxLayout;

public final class RulesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RWCheckBoxLayout checkBoxLayout;

  @NonNull
  public final NestedScrollView rules;

  @NonNull
  public final WebView rulesWebView;

  private RulesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RWCheckBoxLayout checkBoxLayout, @NonNull NestedScrollView rules,
      @NonNull WebView rulesWebView) {
    this.rootView = rootView;
    this.checkBoxLayout = checkBoxLayout;
    this.rules = rules;
    this.rulesWebView = rulesWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RulesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check_box_layout;
      // The checkbox layout is checked first, so if it and the WebView are both absent the error
      // names check_box_layout.
      RWCheckBoxLayout checkBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxLayout == null) {
        break missingId;
      }

      id = R.id.rules;
      NestedScrollView rules = ViewBindings.findChildViewById(rootView, id);
      if (rules == null) {
        break missingId;
      }

      id = R.id.rules_web_view;
      WebView rulesWebView = ViewBindings.findChildViewById(rootView, id);
      if (rulesWebView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three lookups succeed; a root of
      // another type throws ClassCastException here.
      return new RulesBinding((ConstraintLayout) rootView, checkBoxLayout, rules, rulesWebView);
    }
    // Only reached after a break; id still holds the failed lookup's value, which getResourceName
    // converts into the readable name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
