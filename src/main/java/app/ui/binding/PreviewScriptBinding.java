/*
 * Binds twelve views of the layout_preview_script layout, which is inflated directly into a
 * caller's container. inflate adds the layout's content to parent and then binds parent itself, so
 * getRoot returns that container rather than a view from the layout. bind looks up each id under
 * the root, from clContent to vDivider, and throws a NullPointerException naming the first one
 * absent. It builds the binding only when all twelve are found. The views include two
 * ConstraintLayout groups, a MaterialCardView, three image views, five text views and vDivider,
 * which is typed only as View.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.melaleuca.android.R;

public final class PreviewScriptBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final MaterialCardView cvRenraNex;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final AppCompatImageView ivDLNotch;

  @NonNull
  public final ShapeableImageView ivLinkStroke;

  /**
   * Typed ConstraintLayout, like clContent; bind requires that class for both ids.
   */
  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPublicLink;

  /**
   * Typed only as View, so a view of any class under the id vDivider satisfies the lookup.
   */
  @NonNull
  public final View vDivider;

  /**
   * Private; bind is the only caller and passes only views it has already found non-null.
   */
  private PreviewScriptBinding(@NonNull View rootView, @NonNull ConstraintLayout clContent,
      @NonNull MaterialCardView cvRenraNex, @NonNull ImageView ivCover,
      @NonNull AppCompatImageView ivDLNotch, @NonNull ShapeableImageView ivLinkStroke,
      @NonNull ConstraintLayout llContent, @NonNull TextView tvCompany,
      @NonNull TextView tvDescription, @NonNull TextView tvMessage, @NonNull TextView tvName,
      @NonNull TextView tvPublicLink, @NonNull View vDivider) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.cvRenraNex = cvRenraNex;
    this.ivCover = ivCover;
    this.ivDLNotch = ivDLNotch;
    this.ivLinkStroke = ivLinkStroke;
    this.llContent = llContent;
    this.tvCompany = tvCompany;
    this.tvDescription = tvDescription;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvPublicLink = tvPublicLink;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewScriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Without a parent there is nothing to inflate into and nothing to bind, so this fails at once
    // with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, so bind can then find these views
    // as descendants of parent.
    inflater.inflate(R.layout.layout_preview_script, parent);
    return bind(parent);
  }

  @NonNull
  public static PreviewScriptBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // Any failed lookup leaves this block with id set to that view's id; the return below is
    // reached only when none fail.
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cvRenraNex;
      MaterialCardView cvRenraNex = ViewBindings.findChildViewById(rootView, id);
      if (cvRenraNex == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivDLNotch;
      AppCompatImageView ivDLNotch = ViewBindings.findChildViewById(rootView, id);
      if (ivDLNotch == null) {
        break missingId;
      }

      id = R.id.ivLinkStroke;
      ShapeableImageView ivLinkStroke = ViewBindings.findChildViewById(rootView, id);
      if (ivLinkStroke == null) {
        break missingId;
      }

      id = R.id.llContent;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvCompany;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPublicLink;
      TextView tvPublicLink = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicLink == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // rootView is passed as it is, with no cast, matching the field's View type.
      return new PreviewScriptBinding(rootView, clContent, cvRenraNex, ivCover, ivDLNotch,
          ivLinkStroke, llContent, tvCompany, tvDescription, tvMessage, tvName, tvPublicLink,
          vDivider);
    }
    // For example, a layout without the divider produces a message ending in id/vDivider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
