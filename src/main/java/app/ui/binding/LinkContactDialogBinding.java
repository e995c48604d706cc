/*
 * Binds a link-contact dialog layout rooted in a LinearLayout, exposing a fragment container, a
 * Material toolbar and a cancel text. inflate creates and optionally attaches the view, then bind
 * checks the three children. It either builds the binding or throws with the missing id's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.melaleuca.android.R;

public final class LinkContactDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FragmentContainerView linkContactContainer;

  public final MaterialToolbar toolbar;

  public final TextView cancelText;

  private LinkContactDialogBinding(LinearLayout rootView,
      FragmentContainerView linkContactContainer, MaterialToolbar toolbar,
      TextView cancelText) {
    this.rootView = rootView;
    this.linkContactContainer = linkContactContainer;
    this.toolbar = toolbar;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkContactDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params resolve; the view is added to it separately when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_link_contact_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkContactDialogBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    // The container is looked up by the linkContactNav id, so the fragment container view in the
    // layout must carry that id or binding fails on this first check.
    missingId: {
      id = R.id.linkContactNav;
      FragmentContainerView linkContactContainer = ViewBindings.findChildViewById(rootView, id);
      if (linkContactContainer == null) {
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

      // The root is cast to LinearLayout only after all three children are found.
      return new LinkContactDialogBinding((LinearLayout) rootView, linkContactContainer, toolbar,
          cancelText);
    }
    // The message ends with the entry name, for example id/tvCancel when only the cancel text is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
