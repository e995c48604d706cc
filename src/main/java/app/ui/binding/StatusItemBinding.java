/*
 * Binds a status item layout: a FrameLayout root around a LinearLayout and a TextView, both
 * required, with the first missing one reported by its resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

public final class StatusItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from the id named root, yet it is a LinearLayout and so cannot be the object getRoot
   * returns, whose type is FrameLayout.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView statusItem;

  private StatusItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout content,
      @NonNull TextView statusItem) {
    this.rootView = rootView;
    this.content = content;
    this.statusItem = statusItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.root;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.status_item;
      TextView statusItem = ViewBindings.findChildViewById(rootView, id);
      if (statusItem == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after both children
      // were found.
      return new StatusItemBinding((FrameLayout) rootView, content, statusItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
