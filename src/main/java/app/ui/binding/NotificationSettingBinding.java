/*
 * Binds a RelativeLayout row holding a SwitchCompat and a title, and exposes the root twice:
 * through getRoot and through the public container field. Only the switch and the title are looked
 * up; the root itself needs no lookup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

public final class NotificationSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final SwitchCompat notificationSwitch;

  @NonNull
  public final TextView title;

  private NotificationSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull SwitchCompat notificationSwitch,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.notificationSwitch = notificationSwitch;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // container is the root itself, cast before any lookup. A root that is not a RelativeLayout
      // throws ClassCastException before any missing child can be reported, and container and
      // rootView end up as the same object.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.notification_switch;
      SwitchCompat notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      // The field title maps to the id setting_title, not to an id named title.
      id = R.id.setting_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new NotificationSettingBinding((RelativeLayout) rootView, container, notificationSwitch,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
