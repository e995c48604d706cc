/*
 * Holds typed references to the views of the fragment_contact_details layout under a
 * ConstraintLayout root: app bar, toolbar, edit label, a note entry row with its note field and
 * send image, a list and a plain spacer view. Callers can use inflate, which builds the hierarchy
 * and then calls bind. They can also pass an already inflated root straight to bind. bind resolves
 * each child once and stores it in a final field through the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.melaleuca.android.R;
import com.evrinex.evrinex.bundleTorveFen.contacts.details.compounds.TruncatableEditText;

public final class ContactDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * bind assigns whatever view carries R.id.etNote directly to this custom edit-text type, so the
   * layout must declare that class or a subclass, or the lookup fails with ClassCastException.
   */
  @NonNull
  public final TruncatableEditText etNote;

  @NonNull
  public final ShapeableImageView ivSend;

  @NonNull
  public final ConstraintLayout rootAddNote;

  @NonNull
  public final RecyclerView rvContactDetails;

  /**
   * Typed as plain View, so any view class placed under R.id.stubView satisfies bind.
   */
  @NonNull
  public final View stubView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvEdit;

  private ContactDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull TruncatableEditText etNote, @NonNull ShapeableImageView ivSend,
      @NonNull ConstraintLayout rootAddNote, @NonNull RecyclerView rvContactDetails,
      @NonNull View stubView, @NonNull MaterialToolbar toolbar, @NonNull TextView tvEdit) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.etNote = etNote;
    this.ivSend = ivSend;
    this.rootAddNote = rootAddNote;
    this.rvContactDetails = rvContactDetails;
    this.stubView = stubView;
    this.toolbar = toolbar;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contact_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactDetailsBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block and report its resource name.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.etNote;
      TruncatableEditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.ivSend;
      ShapeableImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.rootAddNote;
      ConstraintLayout rootAddNote = ViewBindings.findChildViewById(rootView, id);
      if (rootAddNote == null) {
        break missingId;
      }

      id = R.id.rvContactDetails;
      RecyclerView rvContactDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvContactDetails == null) {
        break missingId;
      }

      id = R.id.stubView;
      View stubView = ViewBindings.findChildViewById(rootView, id);
      if (stubView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      return new ContactDetailsBinding((ConstraintLayout) rootView, appbar, etNote, ivSend,
          rootAddNote, rvContactDetails, stubView, toolbar, tvEdit);
    }
    // getResourceName returns a package:type/entry string, for example one ending in id/tvEdit. An
    // ID unknown to these resources would raise Resources.NotFoundException here instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
