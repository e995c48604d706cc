/*
 * Binds a card widget whose root is a CardView, holding two text views, a content container and
 * two nested bindings for included sub-layouts. bind looks each view up in order, and for the two
 * includes it first finds the include's root view and then passes it to that sub-layout's own
 * bind. The nested fields therefore give typed access to views one level deeper.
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

public final class PrizeWidgetBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout contentContainer;

  /**
   * A nested binding, not a View; the views inside it are reached through that binding's own
   * fields.
   */
  @NonNull
  public final PrizeListBinding prizeSlider;

  @NonNull
  public final TranslatableCompatTextView widgetDescriptionText;

  @NonNull
  public final EmptyStateBinding widgetEmptyState;

  @NonNull
  public final TranslatableCompatTextView widgetTitleText;

  private PrizeWidgetBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout contentContainer, @NonNull PrizeListBinding prizeSlider,
      @NonNull TranslatableCompatTextView widgetDescriptionText,
      @NonNull EmptyStateBinding widgetEmptyState,
      @NonNull TranslatableCompatTextView widgetTitleText) {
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
  public static PrizeWidgetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.prize_slider;
      // Looked up as a plain View because only its presence is checked here; the null check must
      // come before the nested bind so that a missing include is reported through id.
      View prizeSlider = ViewBindings.findChildViewById(rootView, id);
      if (prizeSlider == null) {
        break missingId;
      }
      // Any exception from the nested bind is not caught here, so it passes straight to the caller
      // instead of going through the missing-id message below.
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

      // Cast to CardView last, so a root of another type throws ClassCastException after all
      // children, including both nested bindings, have been resolved.
      return new PrizeWidgetBinding((CardView) rootView, contentContainer, binding_prizeSlider,
          widgetDescriptionText, binding_widgetEmptyState, widgetTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
