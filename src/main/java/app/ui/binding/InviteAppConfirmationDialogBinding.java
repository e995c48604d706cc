/*
 * Inflates and binds a confirmation dialog layout with yes and no progress buttons, three shaped
 * images and a title. inflate builds the view tree from the dialog layout and hands it to bind.
 * bind checks for all six children in field order and either returns a holder with every field set
 * or throws naming the first missing id. bind can also be called directly on a view inflated
 * elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.melaleuca.android.R;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.ProgressButton;

public final class InviteAppConfirmationDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressButton btnNo;

  @NonNull
  public final ProgressButton btnYes;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ShapeableImageView ivDot;

  @NonNull
  public final ShapeableImageView ivEventCover;

  @NonNull
  public final TextView tvTitle;

  private InviteAppConfirmationDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressButton btnNo, @NonNull ProgressButton btnYes,
      @NonNull ShapeableImageView ivAvatar, @NonNull ShapeableImageView ivDot,
      @NonNull ShapeableImageView ivEventCover, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.ivAvatar = ivAvatar;
    this.ivDot = ivDot;
    this.ivEventCover = ivEventCover;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because the root is added
   * with parent.addView and a null parent throws NullPointerException.
   */
  @NonNull
  public static InviteAppConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachRoot false while still passing parent lets the inflater take the root's
    // layout params from the parent without attaching it. Attaching is then done by hand, so the
    // returned root is the inflated view and not the parent.
    View root = inflater.inflate(R.layout.dialog_invite_app_send_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the freshly inflated root, so a layout lacking any of the six ids fails here
    // rather than later at first use.
    return bind(root);
  }

  @NonNull
  public static InviteAppConfirmationDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.btnNo;
      ProgressButton btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnYes;
      ProgressButton btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivDot;
      ShapeableImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.ivEventCover;
      ShapeableImageView ivEventCover = ViewBindings.findChildViewById(rootView, id);
      if (ivEventCover == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new InviteAppConfirmationDialogBinding((ConstraintLayout) rootView, btnNo, btnYes,
          ivAvatar, ivDot, ivEventCover, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
