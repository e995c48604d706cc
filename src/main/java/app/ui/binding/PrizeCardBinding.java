/*
 * Wraps an inflated prize card layout whose root must be a ConstraintLayout, holding direct
 * references to its card, icon and title views so callers skip repeated id lookups. The static
 * bind method builds every instance: it finds each required child in a fixed order and passes them
 * all to the private constructor, or throws a NullPointerException naming the first id it could
 * not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class PrizeCardBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as ConstraintLayout, which narrows the View return
   * type of the ViewBinding interface so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView imageCard;

  @NonNull
  public final ImageView prizeIcon;

  @NonNull
  public final TranslatableCompatTextView prizeTitle;

  private PrizeCardBinding(@NonNull ConstraintLayout rootView, @NonNull CardView imageCard,
      @NonNull ImageView prizeIcon, @NonNull TranslatableCompatTextView prizeTitle) {
    this.rootView = rootView;
    this.imageCard = imageCard;
    this.prizeIcon = prizeIcon;
    this.prizeTitle = prizeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrizeCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by resource name.
    int id;
    // Lookup order decides the error message: if prize_icon and prize_title_text are both absent,
    // id still holds prize_icon when the break runs, so only that name is reported.
    missingId: {
      id = R.id.image_card;
      CardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.prize_icon;
      ImageView prizeIcon = ViewBindings.findChildViewById(rootView, id);
      if (prizeIcon == null) {
        break missingId;
      }

      id = R.id.prize_title_text;
      TranslatableCompatTextView prizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (prizeTitle == null) {
        break missingId;
      }

      // The cast runs only after all three children are found, so a root of another type fails
      // here with ClassCastException rather than with the missing-view message.
      return new PrizeCardBinding((ConstraintLayout) rootView, imageCard, prizeIcon, prizeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
