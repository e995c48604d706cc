/*
 * Binds one row of a language picker: a ConstraintLayout root with a radio button and two text
 * views, englishValue and nativeLanguage. bind resolves english_value, native_language and
 * radio_button in that order and throws naming the first one absent. The holder keeps the
 * passed-in root, and getRoot returns it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class LanguageOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TranslatableCompatTextView englishValue;

  @NonNull
  public final TranslatableCompatTextView nativeLanguage;

  @NonNull
  public final RadioButton radioButton;

  private LanguageOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TranslatableCompatTextView englishValue,
      @NonNull TranslatableCompatTextView nativeLanguage, @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.englishValue = englishValue;
    this.nativeLanguage = nativeLanguage;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageOptionBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id just before its lookup, so when a lookup returns null, the break leaves
    // id at exactly the failing value for the message.
    missingId: {
      id = R.id.english_value;
      TranslatableCompatTextView englishValue = ViewBindings.findChildViewById(rootView, id);
      if (englishValue == null) {
        break missingId;
      }

      id = R.id.native_language;
      TranslatableCompatTextView nativeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (nativeLanguage == null) {
        break missingId;
      }

      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a wrong root type throws
      // ClassCastException rather than the missing-id message.
      return new LanguageOptionBinding((ConstraintLayout) rootView, englishValue, nativeLanguage,
              radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
