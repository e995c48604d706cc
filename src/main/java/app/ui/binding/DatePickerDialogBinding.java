/*
 * Binds the dialog_birthday_picker layout under a LinearLayout root: a title TextView, a
 * DatePicker from the imported custom package, and outlined cancel and contained set buttons.
 * inflate creates the tree and passes it to bind. bind resolves the four children by id in order
 * and builds the instance only when all exist; otherwise it throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melaleuca.android.R;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenContainedButton;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenOutlinedButton;
import com.evrinex.evrinex.core.common.view.ui.datepicker.DatePicker;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DatePickerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TorveFenOutlinedButton cancelButton;

  @NonNull
  public final TorveFenContainedButton setButton;

  /**
   * This is the imported custom DatePicker class, not the android.widget.DatePicker used by
   * DatePickerActivityBinding, so methods of one cannot be assumed on the other.
   */
  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final TextView title;

  private DatePickerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TorveFenOutlinedButton cancelButton, @NonNull TorveFenContainedButton setButton,
      @NonNull DatePicker datePicker, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.setButton = setButton;
    this.datePicker = datePicker;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation, and attachment happens through
   * addView when requested. A true attachToParent with a null parent throws NullPointerException.
   */
  @NonNull
  public static DatePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_birthday_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePickerDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the exception below.
    int id;
    missingId: {
      // The ids use short prefixes while the fields use full words, so btnCancel binds to
      // cancelButton and btnSet to setButton.
      id = R.id.btnCancel;
      TorveFenOutlinedButton cancelButton = (TorveFenOutlinedButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnSet;
      TorveFenContainedButton setButton = (TorveFenContainedButton) ViewBindings.findChildViewById(rootView, id);
      if (setButton == null) {
        break missingId;
      }

      id = R.id.datePicker;
      DatePicker datePicker = (DatePicker) ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      // tvTitle is also looked up by TitleBinding2 and ValueDialogBinding. Each lookup searches
      // only its own root's descendants, so the shared id never mixes views across layouts.
      id = R.id.tvTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DatePickerDialogBinding((LinearLayout) rootView, cancelButton, setButton,
          datePicker, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
