/*
 * Inflates the dialog_sale_script_preview layout and binds it into a holder of nine typed child
 * views plus its ConstraintLayout root. inflate creates the hierarchy under an optional parent and
 * always passes it to bind, which checks ids in a fixed order and throws on the first missing one.
 * Callers then read the public fields directly. The holder keeps no state beyond these final
 * references, so each newly inflated view needs a new binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.melaleuca.android.R;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenContainedButton;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.IxteNiaPreviewLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogIxteNiaPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TorveFenContainedButton nextButton;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final LinearLayout contactInfo;

  @NonNull
  public final IxteNiaPreviewLayout galraLin;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView contactName;

  private DialogIxteNiaPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TorveFenContainedButton nextButton, @NonNull ShapeableImageView avatar,
      @NonNull LinearLayout contactInfo, @NonNull IxteNiaPreviewLayout galraLin,
      @NonNull ProgressBar progressBar, @NonNull NestedScrollView scrollView,
      @NonNull MaterialToolbar toolbar, @NonNull TextView cancelText,
      @NonNull TextView contactName) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.avatar = avatar;
    this.contactInfo = contactInfo;
    this.galraLin = galraLin;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.cancelText = cancelText;
    this.contactName = contactName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This three-argument inflate is the only one here, so a caller that wants no parent passes null
   * with attachToParent set to false.
   */
  @NonNull
  public static DialogIxteNiaPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root, with layout params
    // generated from parent when one is given; the explicit addView below attaches it if that was
    // requested.
    View root = inflater.inflate(R.layout.dialog_sale_script_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIxteNiaPreviewBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in the order written. The first one that returns null leaves its id in
    // id and breaks out, so the views after it are never searched. For example, if btnNext and
    // ivAvatar are found but llContactInfo is absent, the thrown message names llContactInfo and
    // nothing after it.
    missingId: {
      id = R.id.btnNext;
      TorveFenContainedButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.llContactInfo;
      LinearLayout contactInfo = ViewBindings.findChildViewById(rootView, id);
      if (contactInfo == null) {
        break missingId;
      }

      id = R.id.previewScript;
      // The view with id previewScript is stored in the galraLin field, so code that reaches it
      // through this binding uses that field name.
      IxteNiaPreviewLayout galraLin = ViewBindings.findChildViewById(rootView, id);
      if (galraLin == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.svPreviewRoot;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tvContactName;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly, because several of
      // them share the TextView type and swapping cancelText and contactName would still compile.
      return new DialogIxteNiaPreviewBinding((ConstraintLayout) rootView, nextButton, avatar,
          contactInfo, galraLin, progressBar, scrollView, toolbar, cancelText, contactName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
