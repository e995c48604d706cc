/*
 * Wraps the layout_activity_date_picker tree under a LinearLayout root: an AppBarLayout, a
 * Toolbar, a platform DatePicker, a save ImageView and an icon_save_root RelativeLayout. Both
 * inflate overloads create the tree and then delegate to bind, which resolves the five children by
 * id. Callers that already hold the inflated root can call bind directly. Either path yields an
 * instance only when every child is present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.melaleuca.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DatePickerActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final DatePicker calendarView;

  @NonNull
  public final ImageView saveIcon;

  @NonNull
  public final RelativeLayout saveIconRoot;

  @NonNull
  public final Toolbar toolbar;

  private DatePickerActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull DatePicker calendarView,
      @NonNull ImageView saveIcon, @NonNull RelativeLayout saveIconRoot,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.calendarView = calendarView;
    this.saveIcon = saveIcon;
    this.saveIconRoot = saveIconRoot;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. Without a parent, LayoutInflater cannot build layout params for the
   * root, so the root's layout_ attributes are not applied.
   */
  @NonNull
  public static DatePickerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatePickerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Attachment is always
    // false here and done by hand below, so inflate returns the layout's own root, which bind then
    // casts, rather than the parent. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_activity_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so the view may already sit in the parent when a missing id
    // throws.
    return bind(root);
  }

  @NonNull
  public static DatePickerActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the exception below.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      DatePicker calendarView = (DatePicker) ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      // The field names reorder the words of the ids: saveIcon comes from icon_save and
      // saveIconRoot from icon_save_root.
      id = R.id.icon_save;
      ImageView saveIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (saveIcon == null) {
        break missingId;
      }

      id = R.id.icon_save_root;
      RelativeLayout saveIconRoot = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (saveIconRoot == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast happens only after all five lookups succeed, so a root of the wrong class
      // surfaces as ClassCastException only when no child is missing.
      return new DatePickerActivityBinding((LinearLayout) rootView, appBarLayout, calendarView,
          saveIcon, saveIconRoot, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
