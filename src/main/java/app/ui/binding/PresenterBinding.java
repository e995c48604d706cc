/*
 * Exposes the seven required children of the presenter block as typed final fields, with getRoot
 * returning the LinearLayout root. bind is the only factory. It checks the children one at a time
 * in a fixed order and returns a fully populated binding only when every one is present. Otherwise
 * it stops at the first absent child and throws. All fields are set once in the private
 * constructor, so a binding returned by bind never holds a null child.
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
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenCheckBox;
import com.melaleuca.android.R;

/**
 * Binding for the included presenter block of the invite dialog: the "I was the presenter"
 * check box, its hint, the presenter details text and the action text.
 */
public final class PresenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TorveFenCheckBox cbIPresenter;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView tvIndicatePresenter;

  @NonNull
  public final TextView tvPresenterAction;

  /**
   * The picker card, avatar and name text are not named in the class comment, but they are just as
   * required: bind throws if any of them is absent.
   */
  @NonNull
  public final MaterialCardView cvPickerPresenter;

  @NonNull
  public final ShapeableImageView ivPresenterAvatar;

  @NonNull
  public final TextView nameText;

  private PresenterBinding(@NonNull LinearLayout rootView, @NonNull TorveFenCheckBox cbIPresenter,
      @NonNull TextView hintText, @NonNull TextView tvIndicatePresenter,
      @NonNull TextView tvPresenterAction, @NonNull MaterialCardView cvPickerPresenter,
      @NonNull ShapeableImageView ivPresenterAvatar, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.cbIPresenter = cbIPresenter;
    this.hintText = hintText;
    this.tvIndicatePresenter = tvIndicatePresenter;
    this.tvPresenterAction = tvPresenterAction;
    this.cvPickerPresenter = cvPickerPresenter;
    this.ivPresenterAvatar = ivPresenterAvatar;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterBinding bind(@NonNull View rootView) {
    // The lookup order decides which id is reported when several are missing. If
    // tvIndicatePresenter and tvPresenterName are both absent, only tvIndicatePresenter appears in
    // the message, because the first break ends the block.
    int id;
    missingId: {
      id = R.id.cbIPresenter;
      TorveFenCheckBox cbIPresenter = ViewBindings.findChildViewById(rootView, id);
      if (cbIPresenter == null) {
        break missingId;
      }

      // The field is named hintText but its id is tvPresenterHint.
      id = R.id.tvPresenterHint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tvIndicatePresenter;
      TextView tvIndicatePresenter = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicatePresenter == null) {
        break missingId;
      }

      id = R.id.tvPresenterAction;
      TextView tvPresenterAction = ViewBindings.findChildViewById(rootView, id);
      if (tvPresenterAction == null) {
        break missingId;
      }

      id = R.id.cvPickerPresenter;
      MaterialCardView cvPickerPresenter = ViewBindings.findChildViewById(rootView, id);
      if (cvPickerPresenter == null) {
        break missingId;
      }

      id = R.id.ivPresenterAvatar;
      ShapeableImageView ivPresenterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPresenterAvatar == null) {
        break missingId;
      }

      // The field is named nameText but its id is tvPresenterName, so a search for the field name
      // will not find the layout entry.
      id = R.id.tvPresenterName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root must be a LinearLayout. The cast comes after all seven lookups, so a wrong root
      // type with every child present fails here with ClassCastException.
      return new PresenterBinding((LinearLayout) rootView, cbIPresenter, hintText,
          tvIndicatePresenter, tvPresenterAction, cvPickerPresenter, ivPresenterAvatar, nameText);
    }
    // getResourceName turns the remembered int id into its full name, in the form
    // package:id/entry, which makes the failure readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
