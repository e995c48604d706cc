/*
 * Binds the date and time picker layout, whose root is a LinearLayout, to typed fields for its app
 * bar, toolbar, date picker, time picker, save icon and the icon's container. Both inflate
 * overloads build the view tree without attaching it, optionally add it to the parent, and then
 * pass it to bind. bind finds each required child by id and throws, naming the first missing id,
 * if any child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.melaleuca.android.R;

public final class DateTimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final DatePicker calendarView;

  @NonNull
  public final ImageView iconSave;

  @NonNull
  public final RelativeLayout iconSaveRoot;

  @NonNull
  public final TimePicker timeView;

  @NonNull
  public final Toolbar toolbar;

  private DateTimePickerBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull DatePicker calendarView,
      @NonNull ImageView iconSave, @NonNull RelativeLayout iconSaveRoot,
      @NonNull TimePicker timeView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.calendarView = calendarView;
    this.iconSave = iconSave;
    this.iconSaveRoot = iconSaveRoot;
    this.timeView = timeView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached; the caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent is used only to build layout params, and attaching happens
    // below through addView. parent must be non-null whenever attachToParent is true, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.layout_activity_date_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateTimePickerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first one that returns null breaks here, leaving its
    // id in id for the error message.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      DatePicker calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.icon_save;
      ImageView iconSave = ViewBindings.findChildViewById(rootView, id);
      if (iconSave == null) {
        break missingId;
      }

      id = R.id.icon_save_root;
      RelativeLayout iconSaveRoot = ViewBindings.findChildViewById(rootView, id);
      if (iconSaveRoot == null) {
        break missingId;
      }

      id = R.id.time_view;
      TimePicker timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds. It throws a ClassCastException, not the
      // missing-view error, if rootView is not a LinearLayout.
      return new DateTimePickerBinding((LinearLayout) rootView, appBarLayout, calendarView, iconSave,
          iconSaveRoot, timeView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
