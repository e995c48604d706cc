/*
 * Wraps an inflated action-confirmation layout in typed references to its text view, its icon and
 * its circular icon background. inflate builds the view tree and hands it to bind, which resolves
 * each child by id and throws if any child is absent. getRoot returns the LinearLayout at the top
 * of the tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.core.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActionConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TranslatableCompatTextView actionText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CircleImageView iconBackground;

  private ActionConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull TranslatableCompatTextView actionText, @NonNull ImageView icon,
      @NonNull CircleImageView iconBackground) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.icon = icon;
    this.iconBackground = iconBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand only when attachToParent is set, so both
    // cases reach bind through one path. Parent still supplies layout parameters. The layout and
    // the background id come from a different generated R class than the other two ids.
    View root = inflater.inflate(com.melaleuca.android.R.layout.layout_action_confirmation_view,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionConfirmationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of the block with id still holding the id that failed. Only a
    // fall-through to the return yields a binding.
    missingId: {
      id = R.id.action_text;
      TranslatableCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.melaleuca.android.R.id.icon_background;
      CircleImageView iconBackground = ViewBindings.findChildViewById(rootView, id);
      if (iconBackground == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, not the missing-view message.
      return new ActionConfirmationBinding((LinearLayout) rootView, actionText, icon,
          iconBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
