/*
 * Binds a LinearLayout screen used to enter or pick a label. It holds eleven required children: a
 * card, an edit field and its input layout, a container, a list, five text views with back and
 * done among them, and a divider. bind looks up the ids one at a time in a fixed order and stops
 * at the first missing one with a NullPointerException naming it. Only after all eleven are found
 * is the root cast and the private constructor called. getRoot then returns the view passed to
 * bind. The constructor's parameter order must match the argument order in that final call.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.melaleuca.android.R;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenTextInputLayout;

public final class NewLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  public final MaterialCardView labelCard;

  /**
   * Found under etEnterNewLabel. It is looked up on its own, not taken from labelInputLayout, so
   * both ids must exist in the layout.
   */
  @NonNull
  public final TextInputEditText labelEditText;

  @NonNull
  public final FrameLayout enterFieldContainer;

  @NonNull
  public final RecyclerView contentList;

  /**
   * Found under tilNewLabel. The layout must declare this exact TorveFenTextInputLayout type, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TorveFenTextInputLayout labelInputLayout;

  @NonNull
  public final TextView backText;

  @NonNull
  public final TextView doneText;

  /**
   * Declared as AppCompatTextView, unlike the other text fields, so the view under tvNewLabel must
   * be that class or a subclass of it.
   */
  @NonNull
  public final AppCompatTextView newLabelText;

  @NonNull
  public final TextView selectLabelHintText;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as plain View, so whatever view class carries vDivider is accepted.
   */
  @NonNull
  public final View dividerView;

  /**
   * Several parameters share the TextView type, so swapping two of them in bind's final call would
   * still compile. Keep this order in step with the return statement in bind.
   */
  private NewLabelBinding(@NonNull LinearLayout root,
      MaterialCardView labelCard, @NonNull TextInputEditText labelEditText,
      @NonNull FrameLayout enterFieldContainer, @NonNull RecyclerView contentList,
      @NonNull TorveFenTextInputLayout labelInputLayout, @NonNull TextView backText,
      @NonNull TextView doneText, @NonNull AppCompatTextView newLabelText,
      @NonNull TextView selectLabelHintText, @NonNull TextView titleText,
      @NonNull View dividerView) {
    this.root = root;
    this.labelCard = labelCard;
    this.labelEditText = labelEditText;
    this.enterFieldContainer = enterFieldContainer;
    this.contentList = contentList;
    this.labelInputLayout = labelInputLayout;
    this.backText = backText;
    this.doneText = doneText;
    this.newLabelText = newLabelText;
    this.selectLabelHintText = selectLabelHintText;
    this.titleText = titleText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static NewLabelBinding bind(@NonNull View rootView) {
    int id;
    // The block is left either by returning a finished binding or by break, and id always holds
    // the last id that was tried. If vDivider alone is missing, all ten earlier lookups succeed
    // and id ends as R.id.vDivider.
    missingId: {
      id = R.id.cvNewLabel;
      MaterialCardView labelCard = ViewBindings.findChildViewById(rootView, id);
      if (labelCard == null) {
        break missingId;
      }

      id = R.id.etEnterNewLabel;
      TextInputEditText labelEditText = ViewBindings.findChildViewById(rootView, id);
      if (labelEditText == null) {
        break missingId;
      }

      id = R.id.flEnterField;
      FrameLayout enterFieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (enterFieldContainer == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.tilNewLabel;
      TorveFenTextInputLayout labelInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelInputLayout == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView backText = ViewBindings.findChildViewById(rootView, id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.tvDone;
      TextView doneText = ViewBindings.findChildViewById(rootView, id);
      if (doneText == null) {
        break missingId;
      }

      id = R.id.tvNewLabel;
      AppCompatTextView newLabelText = ViewBindings.findChildViewById(rootView, id);
      if (newLabelText == null) {
        break missingId;
      }

      id = R.id.tvSelectLabelHint;
      TextView selectLabelHintText = ViewBindings.findChildViewById(rootView, id);
      if (selectLabelHintText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every child is found, so a wrong root type surfaces
      // as ClassCastException and only when nothing is missing.
      return new NewLabelBinding((LinearLayout) rootView, labelCard, labelEditText,
          enterFieldContainer, contentList, labelInputLayout, backText, doneText, newLabelText,
          selectLabelHintText, titleText, dividerView);
    }
    // For example, if tvDone is absent, the message becomes the fixed prefix followed by its
    // resolved name in package:id/tvDone form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
