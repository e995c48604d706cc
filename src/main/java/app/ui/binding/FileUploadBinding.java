/*
 * Binds a file upload layout rooted at a LinearLayout to typed references for eleven descendant
 * views: four shapeable images, a circular progress indicator, two RelativeLayouts and four text
 * views. bind checks each ID in declaration order, and the first one not found ends it with a
 * NullPointerException carrying that ID's resource name. Only when all eleven views are found does
 * it cast the root and hand everything to the private constructor, so every public field of a
 * built instance is non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class FileUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * gradient, ivCancel, ivFile and ivUpload are all ShapeableImageView, each looked up under the
   * ID of the same name.
   */
  @NonNull
  public final ShapeableImageView gradient;

  @NonNull
  public final ShapeableImageView ivCancel;

  @NonNull
  public final ShapeableImageView ivFile;

  @NonNull
  public final ShapeableImageView ivUpload;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final RelativeLayout rlAdd;

  @NonNull
  public final RelativeLayout rlResult;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TranslatableCompatTextView tvError;

  @NonNull
  public final TextView tvFilename;

  @NonNull
  public final TextView tvTitle;

  private FileUploadBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView gradient,
      @NonNull ShapeableImageView ivCancel, @NonNull ShapeableImageView ivFile,
      @NonNull ShapeableImageView ivUpload,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull RelativeLayout rlAdd,
      @NonNull RelativeLayout rlResult, @NonNull TextView tvDescription,
      @NonNull TranslatableCompatTextView tvError, @NonNull TextView tvFilename,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.gradient = gradient;
    this.ivCancel = ivCancel;
    this.ivFile = ivFile;
    this.ivUpload = ivUpload;
    this.progressIndicator = progressIndicator;
    this.rlAdd = rlAdd;
    this.rlResult = rlResult;
    this.tvDescription = tvDescription;
    this.tvError = tvError;
    this.tvFilename = tvFilename;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileUploadBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup so that the code after the labelled block can name
    // whichever view was missing.
    int id;
    // Eleven lookups run in order here: the four images, the progress indicator, rlAdd and
    // rlResult, then the four text views. The first null breaks out and skips the return.
    missingId: {
      id = R.id.gradient;
      ShapeableImageView gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ShapeableImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivFile;
      ShapeableImageView ivFile = ViewBindings.findChildViewById(rootView, id);
      if (ivFile == null) {
        break missingId;
      }

      id = R.id.ivUpload;
      ShapeableImageView ivUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivUpload == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.rlAdd;
      RelativeLayout rlAdd = ViewBindings.findChildViewById(rootView, id);
      if (rlAdd == null) {
        break missingId;
      }

      id = R.id.rlResult;
      RelativeLayout rlResult = ViewBindings.findChildViewById(rootView, id);
      if (rlResult == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvError;
      // tvError is the only text view here typed as TranslatableCompatTextView, so a view of
      // another type at this ID fails the assignment with ClassCastException instead of being
      // reported as missing.
      TranslatableCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvFilename;
      TextView tvFilename = ViewBindings.findChildViewById(rootView, id);
      if (tvFilename == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens last, after all eleven children are found.
      return new FileUploadBinding((LinearLayout) rootView, gradient, ivCancel, ivFile, ivUpload,
          progressIndicator, rlAdd, rlResult, tvDescription, tvError, tvFilename, tvTitle);
    }
    // If rlAdd is missing, id was last set at the rlAdd step, so the message names rlAdd even when
    // later views such as tvTitle are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
