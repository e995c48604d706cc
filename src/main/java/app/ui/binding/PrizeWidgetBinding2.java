/*
 * Binds an already inflated prize widget whose root is a CardView; there is no inflate method, so
 * callers supply the root. Two children, the prize slider and the empty state, are found as plain
 * views and each is handed to its own binding class. Those bindings are stored in place of the raw
 * views. The other children are looked up directly, and the first absent one stops binding with
 * its resource name.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class PrizeWidgetBinding2 implements ViewBinding {
  private final CardView rootView;

  public final ConstraintLayout contentContainer;

  public final PrizeListBinding prizeSlider;

  public final TranslatableCompatTextView widgetDescriptionText;

  public final EmptyStateBinding widgetEmptyState;

  public final TranslatableCompatTextView widgetTitleText;

  /**
   * Takes the nested bindings, not the raw views, for prizeSlider and widgetEmptyState.
   */
  private PrizeWidgetBinding2(CardView rootView, ConstraintLayout contentContainer,
      PrizeListBinding prizeSlider, TranslatableCompatTextView widgetDescriptionText,
      EmptyStateBinding widgetEmptyState, TranslatableCompatTextView widgetTitleText) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.prizeSlider = prizeSlider;
    this.widgetDescriptionText = widgetDescriptionText;
    this.widgetEmptyState = widgetEmptyState;
    this.widgetTitleText = widgetTitleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrizeWidgetBinding2 bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    missingId: {
      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.prize_slider;
      // Held as a plain View and passed to PrizeListBinding.bind. The null check runs first, so a
      // missing slider is reported as prize_slider rather than reaching the nested bind.
      View prizeSlider = ViewBindings.findChildViewById(rootView, id);
      if (prizeSlider == null) {
        break missingId;
      }
      PrizeListBinding binding_prizeSlider = PrizeListBinding.bind(prizeSlider);

      id = R.id.widget_description_text;
      TranslatableCompatTextView widgetDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (widgetDescriptionText == null) {
        break missingId;
      }

      id = R.id.widget_empty_state;
      View widgetEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (widgetEmptyState == null) {
        break missingId;
      }
      EmptyStateBinding binding_widgetEmptyState = EmptyStateBinding.bind(widgetEmptyState);

      id = R.id.widget_title_text;
      TranslatableCompatTextView widgetTitleText = ViewBindings.findChildViewById(rootView, id);
      if (widgetTitleText == null) {
        break missingId;
      }

      // The CardView cast runs only after all five lookups succeed.
      return new PrizeWidgetBinding2((CardView) rootView, contentContainer, binding_prizeSlider,
          widgetDescriptionText, binding_widgetEmptyState, widgetTitleText);
    }
    // id holds the last attempted lookup, which here is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
