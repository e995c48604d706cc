/*
 * Binds the message preview dialog layout: a ConstraintLayout root with a NestedScrollView, a
 * MaterialToolbar, a cancel text and the message text. inflate reads the dialog layout, optionally
 * adds it to parent, and passes the root to bind. bind checks all four children in order before
 * building the holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.melaleuca.android.R;

public final class IxteNiaMessagePreviewDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The view under R.id.toolbar in this layout must be a MaterialToolbar, or the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * cancelButton is a plain TextView found via R.id.tvCancel; no listener is set on it here.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView message;

  private IxteNiaMessagePreviewDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView scrollView, @NonNull MaterialToolbar toolbar,
      @NonNull TextView cancelButton, @NonNull TextView message) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.cancelButton = cancelButton;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IxteNiaMessagePreviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root for bind; parent only
    // supplies layout params until the optional addView below.
    View root = inflater.inflate(R.layout.dialog_sale_script_message_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IxteNiaMessagePreviewDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The scroll container is checked first, so a layout missing it reports
      // R.id.svDialogPreviewRoot even if the other three children are also absent.
      id = R.id.svDialogPreviewRoot;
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
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tvDialogPreviewMessage;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new IxteNiaMessagePreviewDialogBinding((ConstraintLayout) rootView, scrollView,
          toolbar, cancelButton, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
