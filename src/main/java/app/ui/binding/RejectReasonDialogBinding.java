/*
 * Binds the reject reason dialog layout: cancel and withhold buttons, a text input field and an
 * input layout, a shimmer container, and two text views. inflate inflates the layout without
 * attaching it, adds the root to the parent only when asked, then calls bind. bind looks up seven
 * children in a fixed order and leaves early at the first null. Otherwise it returns a holder
 * whose final fields are set once by the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;
import com.evrinex.evrinex.core.common.customs.views.TranslatableMaterialButton;

public final class RejectReasonDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TranslatableMaterialButton buttonCancel;

  public final TranslatableMaterialButton buttonWithhold;

  public final TextInputEditText rejectReasonInput;

  public final ShimmerFrameLayout shimmerContainer;

  public final TextInputLayout rejectReasonLayout;

  public final TranslatableCompatTextView subtitle;

  public final TranslatableCompatTextView title;

  private RejectReasonDialogBinding(ConstraintLayout rootView,
      TranslatableMaterialButton buttonCancel,
      TranslatableMaterialButton buttonWithhold,
      TextInputEditText rejectReasonInput,
      ShimmerFrameLayout shimmerContainer, TextInputLayout rejectReasonLayout,
      TranslatableCompatTextView subtitle,
      TranslatableCompatTextView title) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonWithhold = buttonWithhold;
    this.rejectReasonInput = rejectReasonInput;
    this.shimmerContainer = shimmerContainer;
    this.rejectReasonLayout = rejectReasonLayout;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RejectReasonDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false takes layout params from the parent while leaving
    // attaching to the explicit addView below; when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_fragment_reject_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RejectReasonDialogBinding bind(View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      // Each step sets id before searching. For example, if btnWithhold and tvTitle are both
      // absent, bind stops at btnWithhold, the second lookup, and never checks tvTitle.
      id = R.id.btnCancel;
      TranslatableMaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.btnWithhold;
      TranslatableMaterialButton buttonWithhold = ViewBindings.findChildViewById(rootView, id);
      if (buttonWithhold == null) {
        break missingId;
      }

      id = R.id.etRejectReason;
      // findChildViewById is generic, so the result is assigned here without a visible cast; a
      // view of another class under this id surfaces as ClassCastException.
      TextInputEditText rejectReasonInput = ViewBindings.findChildViewById(rootView, id);
      if (rejectReasonInput == null) {
        break missingId;
      }

      id = R.id.shimmerViewContainer;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.tilRejectReason;
      TextInputLayout rejectReasonLayout = ViewBindings.findChildViewById(rootView, id);
      if (rejectReasonLayout == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TranslatableCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // This is the last lookup. Passing it means all seven children were found and only the root
      // cast remains, which throws ClassCastException if the root is not a ConstraintLayout.
      id = R.id.tvTitle;
      TranslatableCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RejectReasonDialogBinding((ConstraintLayout) rootView, buttonCancel,
          buttonWithhold, rejectReasonInput, shimmerContainer, rejectReasonLayout, subtitle,
          title);
    }
    // getResourceName turns the stored id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
