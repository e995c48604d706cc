/*
 * Gives typed access to a picker row with a card, a checkbox, an avatar and four texts for name,
 * hint, action and indicator. Only bind is offered, so callers inflate the row themselves and then
 * pass the root in. bind resolves seven children by id and exposes the root a second time as
 * container. The first child that is missing stops the binding with a NullPointerException naming
 * its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.melaleuca.android.R;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenCheckBox;

public final class PresenterPickerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TorveFenCheckBox presenterCheck;

  @NonNull
  public final MaterialCardView pickerCard;

  @NonNull
  public final ShapeableImageView presenterAvatar;

  /**
   * This is the same object as rootView, held under a second name.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView indicateText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView nameText;

  private PresenterPickerItemBinding(@NonNull LinearLayout rootView,
      @NonNull TorveFenCheckBox presenterCheck, @NonNull MaterialCardView pickerCard,
      @NonNull ShapeableImageView presenterAvatar, @NonNull LinearLayout container,
      @NonNull TextView indicateText, @NonNull TextView actionText, @NonNull TextView hintText,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.presenterCheck = presenterCheck;
    this.pickerCard = pickerCard;
    this.presenterAvatar = presenterAvatar;
    this.container = container;
    this.indicateText = indicateText;
    this.actionText = actionText;
    this.hintText = hintText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterPickerItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named below.
    int id;
    // Seven lookups run in order, from cbIPresenter through tvPresenterName, and any null jumps
    // straight to the error. A row missing only tvPresenterName therefore passes six lookups
    // before it fails.
    missingId: {
      id = R.id.cbIPresenter;
      // The lookup is generic, so a view under this id of the wrong class fails with
      // ClassCastException rather than with the missing-view message.
      TorveFenCheckBox presenterCheck = ViewBindings.findChildViewById(rootView, id);
      if (presenterCheck == null) {
        break missingId;
      }

      id = R.id.cvPickerPresenter;
      MaterialCardView pickerCard = ViewBindings.findChildViewById(rootView, id);
      if (pickerCard == null) {
        break missingId;
      }

      id = R.id.ivPresenterAvatar;
      ShapeableImageView presenterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (presenterAvatar == null) {
        break missingId;
      }

      // No lookup takes place here, so id still holds ivPresenterAvatar. The cast throws if the
      // root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tvIndicatePresenter;
      TextView indicateText = ViewBindings.findChildViewById(rootView, id);
      if (indicateText == null) {
        break missingId;
      }

      id = R.id.tvPresenterAction;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.tvPresenterHint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tvPresenterName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as container.
      return new PresenterPickerItemBinding((LinearLayout) rootView, presenterCheck, pickerCard,
          presenterAvatar, container, indicateText, actionText, hintText, nameText);
    }
    // Only a break reaches this point, and the message names the id from the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
