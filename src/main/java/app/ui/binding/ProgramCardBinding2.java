/*
 * Binds a card layout whose CardView root carries three translatable text views. bind looks up
 * additional_text and see_program_details, takes the root itself as the card, then looks up
 * title_text. The first missing id aborts with an exception naming it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class ProgramCardBinding2 implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TranslatableCompatTextView additionalText;

  @NonNull
  public final TranslatableCompatTextView seeProgramDetails;

  /**
   * Refers to the same object as getRoot(), because bind passes the cast root for both.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final TranslatableCompatTextView titleText;

  /**
   * All three text arguments share one type, so their order alone decides which field gets which
   * view, with no help from the compiler.
   */
  private ProgramCardBinding2(@NonNull CardView rootView,
      @NonNull TranslatableCompatTextView additionalText,
      @NonNull TranslatableCompatTextView seeProgramDetails, @NonNull CardView card,
      @NonNull TranslatableCompatTextView titleText) {
    this.rootView = rootView;
    this.additionalText = additionalText;
    this.seeProgramDetails = seeProgramDetails;
    this.card = card;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramCardBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.additional_text;
      TranslatableCompatTextView additionalText = ViewBindings.findChildViewById(rootView, id);
      if (additionalText == null) {
        break missingId;
      }

      id = R.id.see_program_details;
      TranslatableCompatTextView seeProgramDetails = ViewBindings.findChildViewById(rootView, id);
      if (seeProgramDetails == null) {
        break missingId;
      }

      // There is no lookup here: the root is the card. Because this cast comes before the
      // title_text check, a root that is not a CardView throws ClassCastException before
      // title_text is ever searched.
      CardView card = (CardView) rootView;

      id = R.id.title_text;
      TranslatableCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ProgramCardBinding2((CardView) rootView, additionalText, seeProgramDetails, card,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
