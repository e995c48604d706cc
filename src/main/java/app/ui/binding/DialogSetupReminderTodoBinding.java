/*
 * Holds typed references to every view of the reminder setup layout, rooted in a FrameLayout.
 * These are date and time inputs with their TorveFenTextInputLayout views, a remind switch and its
 * container, labels, cancel and save TextViews, a scroll container, a divider, and a progress
 * container with its ProgressBar. inflate builds the view tree and hands it to bind, which looks
 * up twenty children by ID in a fixed order. The holder is created only when all twenty are found;
 * otherwise a NullPointerException names the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.melaleuca.android.R;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenSwitch;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenTextInputLayout;

public final class DialogSetupReminderTodoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under the contraintLayoutRoot ID and distinct from rootView. rootView is the outer
   * FrameLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutRoot;

  @NonNull
  public final TextInputEditText dateInput;

  @NonNull
  public final TextInputEditText timeInput;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final ImageView remindIcon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout reminderContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final LinearLayout remindSwitchContainer;

  @NonNull
  public final TorveFenSwitch remindSwitch;

  @NonNull
  public final TorveFenTextInputLayout dateLayout;

  @NonNull
  public final TorveFenTextInputLayout timeLayout;

  /**
   * cancelButton and saveButton are typed as TextView, so callers get TextView methods on them
   * without a cast.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView remindMeLabel;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView selectDateLabel;

  @NonNull
  public final TextView selectTimeLabel;

  @NonNull
  public final TextView titleText;

  /**
   * Bound as a plain View, so a view of any class under vDivider is accepted.
   */
  @NonNull
  public final View divider;

  private DialogSetupReminderTodoBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout constraintLayoutRoot, @NonNull TextInputEditText dateInput,
      @NonNull TextInputEditText timeInput, @NonNull FrameLayout progressContainer,
      @NonNull ImageView remindIcon, @NonNull LinearLayout container,
      @NonNull LinearLayout reminderContainer, @NonNull ProgressBar progressBar,
      @NonNull NestedScrollView scrollContainer, @NonNull LinearLayout remindSwitchContainer,
      @NonNull TorveFenSwitch remindSwitch, @NonNull TorveFenTextInputLayout dateLayout,
      @NonNull TorveFenTextInputLayout timeLayout, @NonNull TextView cancelButton,
      @NonNull TextView remindMeLabel, @NonNull TextView saveButton,
      @NonNull TextView selectDateLabel, @NonNull TextView selectTimeLabel,
      @NonNull TextView titleText, @NonNull View divider) {
    this.rootView = rootView;
    this.constraintLayoutRoot = constraintLayoutRoot;
    this.dateInput = dateInput;
    this.timeInput = timeInput;
    this.progressContainer = progressContainer;
    this.remindIcon = remindIcon;
    this.container = container;
    this.reminderContainer = reminderContainer;
    this.progressBar = progressBar;
    this.scrollContainer = scrollContainer;
    this.remindSwitchContainer = remindSwitchContainer;
    this.remindSwitch = remindSwitch;
    this.dateLayout = dateLayout;
    this.timeLayout = timeLayout;
    this.cancelButton = cancelButton;
    this.remindMeLabel = remindMeLabel;
    this.saveButton = saveButton;
    this.selectDateLabel = selectDateLabel;
    this.selectTimeLabel = selectTimeLabel;
    this.titleText = titleText;
    this.divider = divider;
  }

  /**
   * Returns the outer FrameLayout, not constraintLayoutRoot. Code that needs the inner
   * ConstraintLayout reads the field instead.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so the parent, when given, only supplies layout parameters.
   * The view is added with addView only when attachToParent is true, and it is bound either way.
   * Passing attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static DialogSetupReminderTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_setup_reminder_todo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. A missing ID therefore leaves the new view already attached to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static DialogSetupReminderTodoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before the lookup, so breaking out of this block leaves id
    // naming the view that was not found. For example, if etTime is absent, flProgress and every
    // later view are never searched and the message names etTime.
    missingId: {
      id = R.id.contraintLayoutRoot;
      // findChildViewById takes its return type from the variable. A view of another class under
      // this ID therefore surfaces here as ClassCastException, not as the missing-ID message.
      ConstraintLayout constraintLayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutRoot == null) {
        break missingId;
      }

      id = R.id.etDate;
      TextInputEditText dateInput = ViewBindings.findChildViewById(rootView, id);
      if (dateInput == null) {
        break missingId;
      }

      id = R.id.etTime;
      TextInputEditText timeInput = ViewBindings.findChildViewById(rootView, id);
      if (timeInput == null) {
        break missingId;
      }

      id = R.id.flProgress;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.ivRemindMe;
      ImageView remindIcon = ViewBindings.findChildViewById(rootView, id);
      if (remindIcon == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.llReminder;
      LinearLayout reminderContainer = ViewBindings.findChildViewById(rootView, id);
      if (reminderContainer == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      // swRemind is the LinearLayout that contains the switch, while switchRemind below is the
      // TorveFenSwitch itself. Swapping the two IDs would fail when the found view is assigned to
      // the wrong type.
      id = R.id.swRemind;
      LinearLayout remindSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (remindSwitchContainer == null) {
        break missingId;
      }

      id = R.id.switchRemind;
      TorveFenSwitch remindSwitch = ViewBindings.findChildViewById(rootView, id);
      if (remindSwitch == null) {
        break missingId;
      }

      // dateLayout and timeLayout share one type, as do dateInput and timeInput. Swapping either
      // pair of IDs would bind without error and only show up as the wrong field being used.
      id = R.id.tilDate;
      TorveFenTextInputLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.tilTime;
      TorveFenTextInputLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tvRemindMe;
      TextView remindMeLabel = ViewBindings.findChildViewById(rootView, id);
      if (remindMeLabel == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.tvSelectDate;
      TextView selectDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectDateLabel == null) {
        break missingId;
      }

      id = R.id.tvSelectTime;
      TextView selectTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectTimeLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all twenty lookups pass. A root of another type
      // then throws ClassCastException.
      return new DialogSetupReminderTodoBinding((FrameLayout) rootView, constraintLayoutRoot,
          dateInput, timeInput, progressContainer, remindIcon, container, reminderContainer,
          progressBar, scrollContainer, remindSwitchContainer, remindSwitch, dateLayout, timeLayout,
          cancelButton, remindMeLabel, saveButton, selectDateLabel, selectTimeLabel, titleText,
          divider);
    }
    // Converts the failing numeric ID into its package-qualified resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
