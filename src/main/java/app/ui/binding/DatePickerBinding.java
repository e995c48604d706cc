/*
 * Gives typed access to a date picker layout with three NumberPickers, a switch, a text label and
 * an inner LinearLayout. bind looks up six IDs in order and throws with the resource name of the
 * first one it cannot find. inflate inflates date_picker without attaching it, adds it to the
 * parent on request, then binds. Only the three-argument inflate exists, so callers always choose
 * the parent and the attach behaviour.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenSwitch;

/**
 * Provides typed access to the date picker layout with day, month and year pickers and the year
 * toggle.
 */
public final class DatePickerBinding implements ViewBinding {
  /**
   * Root passed to bind and cast to LinearLayout; returned by getRoot.
   */
  @NonNull private final LinearLayout rootView;

  /** NumberPicker for selecting the day component of the date. */
  @NonNull public final NumberPicker dayPicker;

  /** NumberPicker for selecting the month component of the date. */
  @NonNull public final NumberPicker monthPicker;

  /**
   * Field name parentLayout maps to the ID parent; it is looked up like any child and held apart
   * from rootView.
   */
  @NonNull public final LinearLayout parentLayout;

  /**
   * TextView found under the ID tvIncludeYear.
   */
  @NonNull public final TextView includeYearLabel;

  /** NumberPicker for choosing the year component of the date. */
  @NonNull public final NumberPicker yearPicker;

  /**
   * Switch found under the ID yearToggle.
   */
  @NonNull public final TorveFenSwitch yearToggle;

  /**
   * Private; bind supplies every view only after checking it for null.
   */
  private DatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker dayPicker,
      @NonNull NumberPicker monthPicker,
      @NonNull LinearLayout parentLayout,
      @NonNull TextView includeYearLabel,
      @NonNull NumberPicker yearPicker,
      @NonNull TorveFenSwitch yearToggle) {
    this.rootView = rootView;
    this.dayPicker = dayPicker;
    this.monthPicker = monthPicker;
    this.parentLayout = parentLayout;
    this.includeYearLabel = includeYearLabel;
    this.yearPicker = yearPicker;
    this.yearToggle = yearToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerBinding bind(@NonNull View rootView) {
    // Stays set to the last attempted ID, so the throw below names the lookup that failed.
    int id;
    // A break skips the return and lands on the throw. With both monthPicker and yearPicker
    // missing, monthPicker is reported because it is checked first.
    missingId: {
      id = R.id.dayPicker;
      NumberPicker dayPicker = ViewBindings.findChildViewById(rootView, id);
      if (dayPicker == null) {
        break missingId;
      }

      id = R.id.monthPicker;
      NumberPicker monthPicker = ViewBindings.findChildViewById(rootView, id);
      if (monthPicker == null) {
        break missingId;
      }

      id = R.id.parent;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.tvIncludeYear;
      TextView includeYearLabel = ViewBindings.findChildViewById(rootView, id);
      if (includeYearLabel == null) {
        break missingId;
      }

      id = R.id.yearPicker;
      NumberPicker yearPicker = ViewBindings.findChildViewById(rootView, id);
      if (yearPicker == null) {
        break missingId;
      }

      id = R.id.yearToggle;
      TorveFenSwitch yearToggle = ViewBindings.findChildViewById(rootView, id);
      if (yearToggle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new DatePickerBinding((LinearLayout) rootView, dayPicker, monthPicker, parentLayout,
          includeYearLabel, yearPicker, yearToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes inflate return the layout root itself, which bind needs;
    // the parent only provides layout params.
    View root = inflater.inflate(R.layout.date_picker, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
