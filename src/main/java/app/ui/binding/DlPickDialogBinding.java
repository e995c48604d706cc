/*
 * Binds the dialog_pick_dl_file layout: a toolbar, a cancel label and a fragment container under a
 * ConstraintLayout root. inflate creates the views and passes the root to bind, which resolves the
 * three children by id and returns them in one object or throws naming the id that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.melaleuca.android.R;

public final class DlPickDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelLabel;

  @NonNull
  public final FragmentContainerView navFragment;

  @NonNull
  public final MaterialToolbar toolbar;

  private DlPickDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelLabel, @NonNull FragmentContainerView navFragment,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.cancelLabel = cancelLabel;
    this.navFragment = navFragment;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlPickDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the view is added to parent only when attachToParent is
    // true, and then parent must not be null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_pick_dl_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlPickDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run dlPickNav, toolbar, tvCancel, but the constructor takes cancelLabel first; the
    // arguments are reordered at the return, so adding a view means updating the lookup, the
    // constructor and the call together.
    missingId: {
      id = R.id.dlPickNav;
      FragmentContainerView navFragment = ViewBindings.findChildViewById(rootView, id);
      if (navFragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView cancelLabel = ViewBindings.findChildViewById(rootView, id);
      if (cancelLabel == null) {
        break missingId;
      }

      return new DlPickDialogBinding((ConstraintLayout) rootView, cancelLabel, navFragment, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
