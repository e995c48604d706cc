/*
 * Binds an empty-state layout, a linear layout holding a message and a title text view, by looking
 * both up under the given root and wrapping them. Only bind is offered, so the caller must already
 * hold an inflated view. A missing tvEmptyMessage or tvEmptyTitle makes bind throw a
 * NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

public final class EmptyContentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView emptyMessage;

  public final TextView emptyTitle;

  private EmptyContentBinding(LinearLayout rootView, TextView emptyMessage, TextView emptyTitle) {
    this.rootView = rootView;
    this.emptyMessage = emptyMessage;
    this.emptyTitle = emptyTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static EmptyContentBinding bind(View rootView) {
    // A missing view breaks out with its id still set for the error message.
    int id;
    missingId: {
      id = R.id.tvEmptyMessage;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.tvEmptyTitle;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws.
      return new EmptyContentBinding((LinearLayout) rootView, emptyMessage, emptyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
