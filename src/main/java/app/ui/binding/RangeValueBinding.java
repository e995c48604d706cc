/*
 * Binds a range input row: a LinearLayout root with a values row, a decimal seek bar and text
 * views for the title, description, error, current value and both ends of the range. bind checks
 * eight ids in alphabetical order and aborts at the first missing one with its resource name.
 * Otherwise the private constructor stores all of them unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.DecimalSeekBar;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class RangeValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout valuesLayout;

  /**
   * If the view with id seekBar belongs to another class, the lookup's generic result fails its
   * implicit cast on assignment in bind with ClassCastException instead of the missing-view
   * exception.
   */
  @NonNull
  public final DecimalSeekBar seekBar;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TranslatableCompatTextView errorText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView valueFromText;

  @NonNull
  public final TextView valueToText;

  /**
   * Five of these arguments are plain TextViews, so swapping any two of them still compiles and
   * binds text to the wrong view.
   */
  private RangeValueBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout valuesLayout, @NonNull DecimalSeekBar seekBar,
      @NonNull TextView descriptionText, @NonNull TranslatableCompatTextView errorText,
      @NonNull TextView titleText, @NonNull TextView valueText, @NonNull TextView valueFromText,
      @NonNull TextView valueToText) {
    this.rootView = rootView;
    this.valuesLayout = valuesLayout;
    this.seekBar = seekBar;
    this.descriptionText = descriptionText;
    this.errorText = errorText;
    this.titleText = titleText;
    this.valueText = valueText;
    this.valueFromText = valueFromText;
    this.valueToText = valueToText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * For example, if tvError is missing, llValues, seekBar and tvDescription are found first, id
   * ends as R.id.tvError, and tvTitle and the later ids are never searched.
   */
  @NonNull
  public static RangeValueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llValues;
      LinearLayout valuesLayout = ViewBindings.findChildViewById(rootView, id);
      if (valuesLayout == null) {
        break missingId;
      }

      id = R.id.seekBar;
      DecimalSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tvError;
      TranslatableCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.tvValueFrom;
      TextView valueFromText = ViewBindings.findChildViewById(rootView, id);
      if (valueFromText == null) {
        break missingId;
      }

      id = R.id.tvValueTo;
      TextView valueToText = ViewBindings.findChildViewById(rootView, id);
      if (valueToText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and the cast throws ClassCastException otherwise.
      return new RangeValueBinding((LinearLayout) rootView, valuesLayout, seekBar, descriptionText,
          errorText, titleText, valueText, valueFromText, valueToText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
