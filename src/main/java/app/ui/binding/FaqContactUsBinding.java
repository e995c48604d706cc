/*
 * Binds a LinearLayout block holding a not-found icon and title, a contact-us button and a bottom
 * divider. inflate builds item_faq_contact_us and passes it to bind. bind looks up the four ids in
 * order and returns them with the root, or throws NullPointerException naming the first missing
 * one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatButton;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FaqContactUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class carrying the bottom_divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TranslatableCompatButton contactUsButton;

  @NonNull
  public final ImageView notFoundIcon;

  @NonNull
  public final TranslatableCompatTextView notFoundTitle;

  private FaqContactUsBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TranslatableCompatButton contactUsButton, @NonNull ImageView notFoundIcon,
      @NonNull TranslatableCompatTextView notFoundTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.contactUsButton = contactUsButton;
    this.notFoundIcon = notFoundIcon;
    this.notFoundTitle = notFoundTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true calls parent.addView, so parent must be non-null in that case.
   */
  @NonNull
  public static FaqContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's root itself, which bind requires; parent, when
    // given, only shapes its layout params.
    View root = inflater.inflate(R.layout.item_faq_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqContactUsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the first missing one is reported.
    int id;
    missingId: {
      id = R.id.bottom_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.button_contact_us;
      TranslatableCompatButton contactUsButton = ViewBindings.findChildViewById(rootView, id);
      if (contactUsButton == null) {
        break missingId;
      }

      id = R.id.icon_not_found;
      ImageView notFoundIcon = ViewBindings.findChildViewById(rootView, id);
      if (notFoundIcon == null) {
        break missingId;
      }

      id = R.id.question_not_found_title;
      TranslatableCompatTextView notFoundTitle = ViewBindings.findChildViewById(rootView, id);
      if (notFoundTitle == null) {
        break missingId;
      }

      // A root that isn't a LinearLayout passes all four lookups and fails here with
      // ClassCastException.
      return new FaqContactUsBinding((LinearLayout) rootView, divider, contactUsButton,
          notFoundIcon, notFoundTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
