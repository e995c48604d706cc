/*
 * Binds a LinearLayout item root and three children found by id: the action text, the icon and the
 * text. There is no inflate method, so callers must hand an already inflated view to bind, which
 * throws naming the first id it cannot find. notificationLayout and the root are the same
 * LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class NotificationItemBinding6 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TranslatableCompatTextView notificationAction;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final TranslatableCompatTextView notificationText;

  /**
   * This is the same object that getRoot returns, because bind fills both from rootView.
   */
  @NonNull
  public final LinearLayout notificationLayout;

  private NotificationItemBinding6(@NonNull LinearLayout rootView,
      @NonNull TranslatableCompatTextView notificationAction,
      @NonNull ImageView notificationIcon,
      @NonNull TranslatableCompatTextView notificationText,
      @NonNull LinearLayout notificationLayout) {
    this.rootView = rootView;
    this.notificationAction = notificationAction;
    this.notificationIcon = notificationIcon;
    this.notificationText = notificationText;
    this.notificationLayout = notificationLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemBinding6 bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookups run in the order action, icon, text. If both the icon and the text are missing,
    // notification_icon is the id reported.
    missingId: {
      id = R.id.notification_action;
      TranslatableCompatTextView notificationAction = (TranslatableCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationAction == null) {
        break missingId;
      }

      id = R.id.notification_icon;
      ImageView notificationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.notification_text;
      TranslatableCompatTextView notificationText = (TranslatableCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      // The child lookup never returns the root itself, so this field is taken by casting
      // rootView. A root that is not a LinearLayout fails here with ClassCastException, after all
      // three children were found.
      LinearLayout notificationLayout = (LinearLayout) rootView;

      return new NotificationItemBinding6((LinearLayout) rootView, notificationAction,
          notificationIcon, notificationText, notificationLayout);
    }
    // id still holds the lookup that failed, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
