/*
 * Holds typed references to the views of the R.layout.dialog_create_todo layout, so callers can
 * reach each input, label, icon and container without their own findViewById calls. inflate builds
 * the view tree and hands its root to bind. bind looks up all 38 child views by id and calls the
 * private constructor only after every lookup succeeds, so a built instance never has a null
 * field. The root must be a FrameLayout, and getRoot returns that same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.melaleuca.android.R;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenSwitch;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenTextInputLayout;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one view
 * tree it was built from; inflating again yields a new binding with new views.
 */
public final class CreateTodoBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout; it is private and reachable only through
   * getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ChipGroup actionThemeGroup;

  /**
   * Comes from R.id.contraintLayoutRoot; the field name and the id differ, so search by the id
   * when tracing this view in the layout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialCardView targetContactCard;

  /**
   * Comes from R.id.etDate; dateLayout (R.id.tilDate) is looked up separately, so both ids must
   * exist for bind to succeed.
   */
  @NonNull
  public final TextInputEditText dateInput;

  @NonNull
  public final TextInputEditText descriptionInput;

  @NonNull
  public final TextInputEditText timeInput;

  @NonNull
  public final TextInputEditText titleInput;

  /**
   * Comes from R.id.flProgress; progressBar (R.id.pbProgress) is a separate required lookup.
   */
  @NonNull
  public final FrameLayout progressFrame;

  @NonNull
  public final ImageView clearContactIcon;

  /**
   * Typed as ShapeableImageView, so the view under R.id.ivContactAvatar must be that class or a
   * subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView contactAvatar;

  @NonNull
  public final ImageView remindMeIcon;

  @NonNull
  public final ImageView targetContactIcon;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final LinearLayout remindMeLayout;

  /**
   * Distinct from remindMeLayout: this field comes from R.id.llReminder, and remindMeLayout comes
   * from R.id.llRemindMe.
   */
  @NonNull
  public final LinearLayout reminderLayout;

  @NonNull
  public final LinearLayout targetContactLayout;

  @NonNull
  public final LinearLayout todoInfoLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final HorizontalScrollView actionThemeScroll;

  /**
   * Comes from R.id.switchRemind and is typed as TorveFenSwitch, so that id must hold a view of
   * that class.
   */
  @NonNull
  public final TorveFenSwitch remindSwitch;

  @NonNull
  public final TorveFenTextInputLayout dateLayout;

  @NonNull
  public final TorveFenTextInputLayout descriptionLayout;

  @NonNull
  public final TorveFenTextInputLayout timeLayout;

  @NonNull
  public final TorveFenTextInputLayout titleLayout;

  @NonNull
  public final TextView actionThemeHint;

  @NonNull
  public final TextView addContactText;

  /**
   * Comes from R.id.tvCancel; like saveText (R.id.tvSave), it is typed as a plain TextView, not a
   * button class.
   */
  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView contactNameText;

  @NonNull
  public final TextView descriptionHint;

  @NonNull
  public final TextView remindMeText;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView selectDateText;

  @NonNull
  public final TextView selectTimeText;

  @NonNull
  public final TextView targetContactTitle;

  /**
   * titleText (R.id.tvTitle), titleHint (R.id.tvTitleHint), titleInput (R.id.etTitle) and
   * titleLayout (R.id.tilTitle) are four separate views with four separate lookups.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleHint;

  /**
   * Typed as plain View, so any view class under R.id.vDivider satisfies the lookup.
   */
  @NonNull
  public final View divider;

  /**
   * Private, so an instance can only be obtained through bind, directly or via inflate, which
   * passes only views already checked for null. Many parameters share a type, so a swapped
   * argument in the call from bind would still compile; the order there must match this list
   * exactly.
   */
  private CreateTodoBinding(@NonNull FrameLayout rootView, @NonNull ChipGroup actionThemeGroup,
      @NonNull ConstraintLayout contentLayout, @NonNull MaterialCardView targetContactCard,
      @NonNull TextInputEditText dateInput, @NonNull TextInputEditText descriptionInput,
      @NonNull TextInputEditText timeInput, @NonNull TextInputEditText titleInput,
      @NonNull FrameLayout progressFrame, @NonNull ImageView clearContactIcon,
      @NonNull ShapeableImageView contactAvatar, @NonNull ImageView remindMeIcon,
      @NonNull ImageView targetContactIcon, @NonNull LinearLayout containerLayout,
      @NonNull LinearLayout remindMeLayout, @NonNull LinearLayout reminderLayout,
      @NonNull LinearLayout targetContactLayout, @NonNull LinearLayout todoInfoLayout,
      @NonNull ProgressBar progressBar, @NonNull NestedScrollView scrollContainer,
      @NonNull HorizontalScrollView actionThemeScroll, @NonNull TorveFenSwitch remindSwitch,
      @NonNull TorveFenTextInputLayout dateLayout,
      @NonNull TorveFenTextInputLayout descriptionLayout, @NonNull TorveFenTextInputLayout timeLayout,
      @NonNull TorveFenTextInputLayout titleLayout, @NonNull TextView actionThemeHint,
      @NonNull TextView addContactText, @NonNull TextView cancelText,
      @NonNull TextView contactNameText, @NonNull TextView descriptionHint,
      @NonNull TextView remindMeText, @NonNull TextView saveText, @NonNull TextView selectDateText,
      @NonNull TextView selectTimeText, @NonNull TextView targetContactTitle,
      @NonNull TextView titleText, @NonNull TextView titleHint, @NonNull View divider) {
    this.rootView = rootView;
    this.actionThemeGroup = actionThemeGroup;
    this.contentLayout = contentLayout;
    this.targetContactCard = targetContactCard;
    this.dateInput = dateInput;
    this.descriptionInput = descriptionInput;
    this.timeInput = timeInput;
    this.titleInput = titleInput;
    this.progressFrame = progressFrame;
    this.clearContactIcon = clearContactIcon;
    this.contactAvatar = contactAvatar;
    this.remindMeIcon = remindMeIcon;
    this.targetContactIcon = targetContactIcon;
    this.containerLayout = containerLayout;
    this.remindMeLayout = remindMeLayout;
    this.reminderLayout = reminderLayout;
    this.targetContactLayout = targetContactLayout;
    this.todoInfoLayout = todoInfoLayout;
    this.progressBar = progressBar;
    this.scrollContainer = scrollContainer;
    this.actionThemeScroll = actionThemeScroll;
    this.remindSwitch = remindSwitch;
    this.dateLayout = dateLayout;
    this.descriptionLayout = descriptionLayout;
    this.timeLayout = timeLayout;
    this.titleLayout = titleLayout;
    this.actionThemeHint = actionThemeHint;
    this.addContactText = addContactText;
    this.cancelText = cancelText;
    this.contactNameText = contactNameText;
    this.descriptionHint = descriptionHint;
    this.remindMeText = remindMeText;
    this.saveText = saveText;
    this.selectDateText = selectDateText;
    this.selectTimeText = selectTimeText;
    this.targetContactTitle = targetContactTitle;
    this.titleText = titleText;
    this.titleHint = titleHint;
    this.divider = divider;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers get the layout type without
   * a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater is always told not to attach. When parent is non-null it still supplies layout
   * params for the root. Attaching happens only through the explicit addView when attachToParent
   * is true, and in that case parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static CreateTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_create_todo, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child, using the layout params set during inflation.
      parent.addView(root);
    }
    // Runs after any addView above, so a layout missing a required id throws from bind after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any already inflated tree, not only one from inflate. ViewBindings.findChildViewById
   * searches below rootView for each id. Each result is assigned to a typed local, so a view of
   * the wrong class under the right id throws ClassCastException instead of yielding null. The
   * root itself is cast only at the end, after all 38 lookups.
   */
  @NonNull
  public static CreateTodoBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first one not found leaves the block with its id.
    int id;
    // id is set before every lookup, so after a break it holds the id that failed. For example, if
    // R.id.etTime is absent, cgActionTheme, contraintLayoutRoot, cvTargetContact, etDate and
    // etDescription are found, etTime yields null, and the exception names etTime.
    missingId: {
      id = R.id.cgActionTheme;
      ChipGroup actionThemeGroup = ViewBindings.findChildViewById(rootView, id);
      if (actionThemeGroup == null) {
        break missingId;
      }

      id = R.id.contraintLayoutRoot;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.cvTargetContact;
      MaterialCardView targetContactCard = ViewBindings.findChildViewById(rootView, id);
      if (targetContactCard == null) {
        break missingId;
      }

      id = R.id.etDate;
      TextInputEditText dateInput = ViewBindings.findChildViewById(rootView, id);
      if (dateInput == null) {
        break missingId;
      }

      id = R.id.etDescription;
      TextInputEditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = R.id.etTime;
      TextInputEditText timeInput = ViewBindings.findChildViewById(rootView, id);
      if (timeInput == null) {
        break missingId;
      }

      id = R.id.etTitle;
      TextInputEditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      id = R.id.flProgress;
      FrameLayout progressFrame = ViewBindings.findChildViewById(rootView, id);
      if (progressFrame == null) {
        break missingId;
      }

      id = R.id.ivClearContact;
      ImageView clearContactIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearContactIcon == null) {
        break missingId;
      }

      id = R.id.ivContactAvatar;
      ShapeableImageView contactAvatar = ViewBindings.findChildViewById(rootView, id);
      if (contactAvatar == null) {
        break missingId;
      }

      id = R.id.ivRemindMe;
      ImageView remindMeIcon = ViewBindings.findChildViewById(rootView, id);
      if (remindMeIcon == null) {
        break missingId;
      }

      id = R.id.ivTargetContact;
      ImageView targetContactIcon = ViewBindings.findChildViewById(rootView, id);
      if (targetContactIcon == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.llRemindMe;
      LinearLayout remindMeLayout = ViewBindings.findChildViewById(rootView, id);
      if (remindMeLayout == null) {
        break missingId;
      }

      id = R.id.llReminder;
      LinearLayout reminderLayout = ViewBindings.findChildViewById(rootView, id);
      if (reminderLayout == null) {
        break missingId;
      }

      id = R.id.llTargetContact;
      LinearLayout targetContactLayout = ViewBindings.findChildViewById(rootView, id);
      if (targetContactLayout == null) {
        break missingId;
      }

      id = R.id.llTodoInfo;
      LinearLayout todoInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (todoInfoLayout == null) {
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

      id = R.id.svActionTheme;
      HorizontalScrollView actionThemeScroll = ViewBindings.findChildViewById(rootView, id);
      if (actionThemeScroll == null) {
        break missingId;
      }

      id = R.id.switchRemind;
      TorveFenSwitch remindSwitch = ViewBindings.findChildViewById(rootView, id);
      if (remindSwitch == null) {
        break missingId;
      }

      id = R.id.tilDate;
      TorveFenTextInputLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.tilDescription;
      TorveFenTextInputLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.tilTime;
      TorveFenTextInputLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.tilTitle;
      TorveFenTextInputLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvActionThemeHint;
      TextView actionThemeHint = ViewBindings.findChildViewById(rootView, id);
      if (actionThemeHint == null) {
        break missingId;
      }

      id = R.id.tvAddContact;
      TextView addContactText = ViewBindings.findChildViewById(rootView, id);
      if (addContactText == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tvContactName;
      TextView contactNameText = ViewBindings.findChildViewById(rootView, id);
      if (contactNameText == null) {
        break missingId;
      }

      id = R.id.tvDescriptionHint;
      TextView descriptionHint = ViewBindings.findChildViewById(rootView, id);
      if (descriptionHint == null) {
        break missingId;
      }

      id = R.id.tvRemindMe;
      TextView remindMeText = ViewBindings.findChildViewById(rootView, id);
      if (remindMeText == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.tvSelectDate;
      TextView selectDateText = ViewBindings.findChildViewById(rootView, id);
      if (selectDateText == null) {
        break missingId;
      }

      id = R.id.tvSelectTime;
      TextView selectTimeText = ViewBindings.findChildViewById(rootView, id);
      if (selectTimeText == null) {
        break missingId;
      }

      id = R.id.tvTargetContactTitle;
      TextView targetContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (targetContactTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvTitleHint;
      TextView titleHint = ViewBindings.findChildViewById(rootView, id);
      if (titleHint == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means every local above is non-null.
      id = R.id.vDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // No lookup checks the root's class, so a root that is not a FrameLayout throws
      // ClassCastException here even when every child was found.
      return new CreateTodoBinding((FrameLayout) rootView, actionThemeGroup, contentLayout,
          targetContactCard, dateInput, descriptionInput, timeInput, titleInput, progressFrame,
          clearContactIcon, contactAvatar, remindMeIcon, targetContactIcon, containerLayout,
          remindMeLayout, reminderLayout, targetContactLayout, todoInfoLayout, progressBar,
          scrollContainer, actionThemeScroll, remindSwitch, dateLayout, descriptionLayout,
          timeLayout, titleLayout, actionThemeHint, addContactText, cancelText, contactNameText,
          descriptionHint, remindMeText, saveText, selectDateText, selectTimeText,
          targetContactTitle, titleText, titleHint, divider);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing in this method catches the exception, so a missing view surfaces to the caller as
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
