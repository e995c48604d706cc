/*
 * Binds the recover password screen: a close icon, a screen title and subtitle, an email text
 * field with its input layout, and a recover button built from a layout root plus a title text.
 * inflate builds the tree detached, attaches it only when asked, and then calls bind. bind finds
 * eight children in a fixed order and throws a NullPointerException naming the first id it cannot
 * find, so a returned object has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;
import com.evrinex.evrinex.core.common.view.ui.RWTextInputLayout;

public final class RecoverPasswordBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView closeIcon;

  public final TextInputEditText emailInput;

  /**
   * The text field (id email) and its input layout (id email_text_input) are bound as separate
   * fields, and both must exist.
   */
  public final RWTextInputLayout emailLayout;

  /**
   * The recover button is a RelativeLayout root plus a separate title text view, not a single
   * button widget. Click handling and text therefore live on two different fields.
   */
  public final RelativeLayout recoverButtonRoot;

  public final TranslatableCompatTextView recoverButtonTitle;

  /**
   * root_container is found among the descendants of rootView. It is therefore a different
   * LinearLayout from the root, even though both have the same type.
   */
  public final LinearLayout rootContainer;

  public final TranslatableCompatTextView screenTitle;

  public final TranslatableCompatTextView subtitle;

  private RecoverPasswordBinding(LinearLayout rootView, ImageView closeIcon,
      TextInputEditText emailInput, RWTextInputLayout emailLayout, RelativeLayout recoverButtonRoot,
      TranslatableCompatTextView recoverButtonTitle, LinearLayout rootContainer,
      TranslatableCompatTextView screenTitle, TranslatableCompatTextView subtitle) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.recoverButtonRoot = recoverButtonRoot;
    this.recoverButtonTitle = recoverButtonTitle;
    this.rootContainer = rootContainer;
    this.screenTitle = screenTitle;
    this.subtitle = subtitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RecoverPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the view is added at most once, by the addView call below. Passing
    // true for attachToParent with a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_fragment_recover_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecoverPasswordBinding bind(View rootView) {
    // A missing view breaks out with its id still set for the error message.
    int id;
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.email_text_input;
      RWTextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.recover_button_root;
      RelativeLayout recoverButtonRoot = ViewBindings.findChildViewById(rootView, id);
      if (recoverButtonRoot == null) {
        break missingId;
      }

      id = R.id.recover_button_title;
      TranslatableCompatTextView recoverButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (recoverButtonTitle == null) {
        break missingId;
      }

      id = R.id.root_container;
      LinearLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      id = R.id.screen_title;
      TranslatableCompatTextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TranslatableCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all eight lookups pass.
      return new RecoverPasswordBinding((LinearLayout) rootView, closeIcon, emailInput, emailLayout,
          recoverButtonRoot, recoverButtonTitle, rootContainer, screenTitle, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
