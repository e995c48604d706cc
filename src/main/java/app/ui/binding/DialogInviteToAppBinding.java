/*
 * Holds direct references to every view of the invite dialog layout, so callers skip repeated id
 * lookups. Callers get an instance from inflate, which inflates the layout and hands its root to
 * bind, or they call bind on a root they already have. bind looks up each required id beneath the
 * root in a fixed order and wraps the presenter subtree in its own nested binding. Only when all
 * lookups succeed does it pass the results to the private constructor. The first id that yields no
 * view stops the lookups and is reported by resource name in a NullPointerException, so an
 * instance never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.melaleuca.android.R;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenCheckBox;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenRadioButton;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenTextInputLayout;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenToastableLayout;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.ProgressButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Cannot change once built: every field is final and is set only by the private constructor, which
 * only bind calls.
 */
public final class DialogInviteToAppBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to ConstraintLayout, so the layout's top
   * element must be one.
   */
  private final ConstraintLayout rootView;

  public final MaterialAutoCompleteTextView membershipInput;

  public final MaterialAutoCompleteTextView regionInput;

  public final MaterialButton okButton;

  public final ProgressButton submitButton;

  public final TorveFenCheckBox approvedCheckBox;

  /**
   * Typed as a ConstraintLayout rather than a Toolbar widget, so only layout methods are available
   * on it.
   */
  public final ConstraintLayout toolbar;

  public final MaterialCardView enrollmentExistCard;

  public final TextInputEditText emailInput;

  public final TextInputEditText firstNameInput;

  public final TextInputEditText lastNameInput;

  public final TextInputEditText phoneInput;

  public final ShapeableImageView enrollmentExistImage;

  public final ImageView hasCompleteImage;

  public final ImageView hasInvitedImage;

  public final ImageView understandsImage;

  public final ProgressBar progressBar;

  public final TorveFenRadioButton category1Radio;

  public final TorveFenRadioButton category2Radio;

  public final TorveFenRadioButton category3Radio;

  /**
   * The three category radios are found by their own ids from the root, not through this group, so
   * their fields are set the same way wherever they sit in the tree.
   */
  public final RadioGroup categoriesGroup;

  /**
   * Unlike the other fields, this holds a nested binding object rather than a view, built from the
   * view found under rootPresenter.
   */
  public final PresenterBinding presenterRoot;

  public final NestedScrollView scrollContainer;

  public final TorveFenToastableLayout errorLayout;

  public final TorveFenTextInputLayout emailLayout;

  public final TorveFenTextInputLayout firstNameLayout;

  public final TorveFenTextInputLayout lastNameLayout;

  public final TorveFenTextInputLayout membershipLayout;

  public final TorveFenTextInputLayout phoneLayout;

  public final TorveFenTextInputLayout regionLayout;

  public final TextView cancelText;

  public final TextView categoryDescriptionText;

  public final TextView categoryMessageText;

  public final TextView consentRequiredText;

  public final TextView customerInfoTitleText;

  public final TextView descriptionText;

  public final TextView emailHintText;

  public final TextView enrollmentExistMessageText;

  public final TextView enrollmentExistTitleText;

  public final TextView firstNameHintText;

  public final AppCompatTextView hasCompleteText;

  public final AppCompatTextView hasInvitedText;

  public final TextView lastNameHintText;

  public final TextView membershipHintText;

  public final TextView optionsRequiredText;

  public final TextView phoneHintText;

  public final TextView regionLanguageText;

  public final TextView titleText;

  public final AppCompatTextView understandsText;

  public final View divider;

  /**
   * Most parameters share a type such as TextView or TorveFenTextInputLayout, so the argument
   * order in bind must match this list exactly; a swap would still compile and would silently
   * point a field at the wrong view.
   */
  private DialogInviteToAppBinding(ConstraintLayout rootView,
      MaterialAutoCompleteTextView membershipInput,
      MaterialAutoCompleteTextView regionInput, MaterialButton okButton,
      ProgressButton submitButton, TorveFenCheckBox approvedCheckBox,
      ConstraintLayout toolbar, MaterialCardView enrollmentExistCard,
      TextInputEditText emailInput, TextInputEditText firstNameInput,
      TextInputEditText lastNameInput, TextInputEditText phoneInput,
      ShapeableImageView enrollmentExistImage, ImageView hasCompleteImage,
      ImageView hasInvitedImage, ImageView understandsImage,
      ProgressBar progressBar, TorveFenRadioButton category1Radio,
      TorveFenRadioButton category2Radio, TorveFenRadioButton category3Radio,
      RadioGroup categoriesGroup, PresenterBinding presenterRoot,
      NestedScrollView scrollContainer, TorveFenToastableLayout errorLayout,
      TorveFenTextInputLayout emailLayout, TorveFenTextInputLayout firstNameLayout,
      TorveFenTextInputLayout lastNameLayout, TorveFenTextInputLayout membershipLayout,
      TorveFenTextInputLayout phoneLayout, TorveFenTextInputLayout regionLayout,
      TextView cancelText, TextView categoryDescriptionText,
      TextView categoryMessageText, TextView consentRequiredText,
      TextView customerInfoTitleText, TextView descriptionText,
      TextView emailHintText, TextView enrollmentExistMessageText,
      TextView enrollmentExistTitleText, TextView firstNameHintText,
      AppCompatTextView hasCompleteText, AppCompatTextView hasInvitedText,
      TextView lastNameHintText, TextView membershipHintText,
      TextView optionsRequiredText, TextView phoneHintText,
      TextView regionLanguageText, TextView titleText,
      AppCompatTextView understandsText, View divider) {
    this.rootView = rootView;
    this.membershipInput = membershipInput;
    this.regionInput = regionInput;
    this.okButton = okButton;
    this.submitButton = submitButton;
    this.approvedCheckBox = approvedCheckBox;
    this.toolbar = toolbar;
    this.enrollmentExistCard = enrollmentExistCard;
    this.emailInput = emailInput;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.phoneInput = phoneInput;
    this.enrollmentExistImage = enrollmentExistImage;
    this.hasCompleteImage = hasCompleteImage;
    this.hasInvitedImage = hasInvitedImage;
    this.understandsImage = understandsImage;
    this.progressBar = progressBar;
    this.category1Radio = category1Radio;
    this.category2Radio = category2Radio;
    this.category3Radio = category3Radio;
    this.categoriesGroup = categoriesGroup;
    this.presenterRoot = presenterRoot;
    this.scrollContainer = scrollContainer;
    this.errorLayout = errorLayout;
    this.emailLayout = emailLayout;
    this.firstNameLayout = firstNameLayout;
    this.lastNameLayout = lastNameLayout;
    this.membershipLayout = membershipLayout;
    this.phoneLayout = phoneLayout;
    this.regionLayout = regionLayout;
    this.cancelText = cancelText;
    this.categoryDescriptionText = categoryDescriptionText;
    this.categoryMessageText = categoryMessageText;
    this.consentRequiredText = consentRequiredText;
    this.customerInfoTitleText = customerInfoTitleText;
    this.descriptionText = descriptionText;
    this.emailHintText = emailHintText;
    this.enrollmentExistMessageText = enrollmentExistMessageText;
    this.enrollmentExistTitleText = enrollmentExistTitleText;
    this.firstNameHintText = firstNameHintText;
    this.hasCompleteText = hasCompleteText;
    this.hasInvitedText = hasInvitedText;
    this.lastNameHintText = lastNameHintText;
    this.membershipHintText = membershipHintText;
    this.optionsRequiredText = optionsRequiredText;
    this.phoneHintText = phoneHintText;
    this.regionLanguageText = regionLanguageText;
    this.titleText = titleText;
    this.understandsText = understandsText;
    this.divider = divider;
  }

  /**
   * Implements ViewBinding with the narrower ConstraintLayout return type and returns the same
   * view that bind received.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false and adds the root afterwards, so bind always receives the
   * dialog's own root rather than the parent that inflating with attach set to true would return.
   * parent must be non-null when attachToParent is true because addView is called on it; when
   * attachToParent is false, parent only supplies layout params and may be null.
   */
  public static DialogInviteToAppBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_invite_to_app, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if a lookup fails the inflated view stays attached
      // to parent even though no binding is returned.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of dialog_invite_to_app or a view with the same ids beneath it.
   * Every id below must resolve, and rootView itself must be a ConstraintLayout, or the cast in
   * the return throws ClassCastException after all the lookups have passed.
   */
  public static DialogInviteToAppBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Labeled block: a break from any failed check skips the constructor call and falls through to
    // the throw below, with id still holding the value that failed.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first one in
      // the sequence is reported; for example, with both etEmail and tvTitle absent, the block
      // breaks at etEmail and tvTitle is never checked.
      id = R.id.actvMembership;
      MaterialAutoCompleteTextView membershipInput = ViewBindings.findChildViewById(rootView, id);
      if (membershipInput == null) {
        break missingId;
      }

      id = R.id.actvRegion;
      MaterialAutoCompleteTextView regionInput = ViewBindings.findChildViewById(rootView, id);
      if (regionInput == null) {
        break missingId;
      }

      id = R.id.btnOk;
      MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      ProgressButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.cbApproved;
      TorveFenCheckBox approvedCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (approvedCheckBox == null) {
        break missingId;
      }

      id = R.id.clToolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.cvEnrollmentExist;
      MaterialCardView enrollmentExistCard = ViewBindings.findChildViewById(rootView, id);
      if (enrollmentExistCard == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      TextInputEditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.etLastName;
      TextInputEditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = R.id.etPhone;
      TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.ivEnrollmentExist;
      ShapeableImageView enrollmentExistImage = ViewBindings.findChildViewById(rootView, id);
      if (enrollmentExistImage == null) {
        break missingId;
      }

      id = R.id.ivHasComplete;
      ImageView hasCompleteImage = ViewBindings.findChildViewById(rootView, id);
      if (hasCompleteImage == null) {
        break missingId;
      }

      id = R.id.ivHasInvited;
      ImageView hasInvitedImage = ViewBindings.findChildViewById(rootView, id);
      if (hasInvitedImage == null) {
        break missingId;
      }

      id = R.id.ivUnderstands;
      ImageView understandsImage = ViewBindings.findChildViewById(rootView, id);
      if (understandsImage == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rbCategory1;
      TorveFenRadioButton category1Radio = ViewBindings.findChildViewById(rootView, id);
      if (category1Radio == null) {
        break missingId;
      }

      id = R.id.rbCategory2;
      TorveFenRadioButton category2Radio = ViewBindings.findChildViewById(rootView, id);
      if (category2Radio == null) {
        break missingId;
      }

      id = R.id.rbCategory3;
      TorveFenRadioButton category3Radio = ViewBindings.findChildViewById(rootView, id);
      if (category3Radio == null) {
        break missingId;
      }

      id = R.id.rgCategories;
      RadioGroup categoriesGroup = ViewBindings.findChildViewById(rootView, id);
      if (categoriesGroup == null) {
        break missingId;
      }

      id = R.id.rootPresenter;
      // Kept as a plain View because it is only handed to PresenterBinding.bind; the field stores
      // the binding that call returns.
      View presenterRoot = ViewBindings.findChildViewById(rootView, id);
      if (presenterRoot == null) {
        break missingId;
      }
      // The nested bind runs in the middle of the sequence, so any exception it throws leaves this
      // method before scrollContainer and the later ids are checked.
      PresenterBinding binding_presenterRoot = PresenterBinding.bind(presenterRoot);

      id = R.id.scrollContainer;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.slError;
      TorveFenToastableLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TorveFenTextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.tilFirstName;
      TorveFenTextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = R.id.tilLastName;
      TorveFenTextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = R.id.tilMembership;
      TorveFenTextInputLayout membershipLayout = ViewBindings.findChildViewById(rootView, id);
      if (membershipLayout == null) {
        break missingId;
      }

      id = R.id.tilPhone;
      TorveFenTextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.tilRegion;
      TorveFenTextInputLayout regionLayout = ViewBindings.findChildViewById(rootView, id);
      if (regionLayout == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tvCategoryDescription;
      TextView categoryDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (categoryDescriptionText == null) {
        break missingId;
      }

      id = R.id.tvCategoryMessage;
      TextView categoryMessageText = ViewBindings.findChildViewById(rootView, id);
      if (categoryMessageText == null) {
        break missingId;
      }

      id = R.id.tvConsentRequired;
      TextView consentRequiredText = ViewBindings.findChildViewById(rootView, id);
      if (consentRequiredText == null) {
        break missingId;
      }

      id = R.id.tvCustomerInfoTitle;
      TextView customerInfoTitleText = ViewBindings.findChildViewById(rootView, id);
      if (customerInfoTitleText == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tvEmailHint;
      TextView emailHintText = ViewBindings.findChildViewById(rootView, id);
      if (emailHintText == null) {
        break missingId;
      }

      id = R.id.tvEnrollmentExistMessage;
      TextView enrollmentExistMessageText = ViewBindings.findChildViewById(rootView, id);
      if (enrollmentExistMessageText == null) {
        break missingId;
      }

      id = R.id.tvEnrollmentExistTitle;
      TextView enrollmentExistTitleText = ViewBindings.findChildViewById(rootView, id);
      if (enrollmentExistTitleText == null) {
        break missingId;
      }

      id = R.id.tvFirstNameHint;
      TextView firstNameHintText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameHintText == null) {
        break missingId;
      }

      id = R.id.tvHasComplete;
      AppCompatTextView hasCompleteText = ViewBindings.findChildViewById(rootView, id);
      if (hasCompleteText == null) {
        break missingId;
      }

      id = R.id.tvHasInvited;
      AppCompatTextView hasInvitedText = ViewBindings.findChildViewById(rootView, id);
      if (hasInvitedText == null) {
        break missingId;
      }

      id = R.id.tvLastNameHint;
      TextView lastNameHintText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameHintText == null) {
        break missingId;
      }

      id = R.id.tvMembershipHint;
      TextView membershipHintText = ViewBindings.findChildViewById(rootView, id);
      if (membershipHintText == null) {
        break missingId;
      }

      id = R.id.tvOptionsRequired;
      TextView optionsRequiredText = ViewBindings.findChildViewById(rootView, id);
      if (optionsRequiredText == null) {
        break missingId;
      }

      id = R.id.tvPhoneHint;
      TextView phoneHintText = ViewBindings.findChildViewById(rootView, id);
      if (phoneHintText == null) {
        break missingId;
      }

      id = R.id.tvRegionLanguage;
      TextView regionLanguageText = ViewBindings.findChildViewById(rootView, id);
      if (regionLanguageText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvUnderstands;
      AppCompatTextView understandsText = ViewBindings.findChildViewById(rootView, id);
      if (understandsText == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means every earlier local variable is non-null.
      id = R.id.vDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The cast of rootView happens only
      // here, after every lookup has passed.
      return new DialogInviteToAppBinding((ConstraintLayout) rootView, membershipInput, regionInput,
          okButton, submitButton, approvedCheckBox, toolbar, enrollmentExistCard, emailInput,
          firstNameInput, lastNameInput, phoneInput, enrollmentExistImage, hasCompleteImage,
          hasInvitedImage, understandsImage, progressBar, category1Radio, category2Radio,
          category3Radio, categoriesGroup, binding_presenterRoot, scrollContainer, errorLayout,
          emailLayout, firstNameLayout, lastNameLayout, membershipLayout, phoneLayout, regionLayout,
          cancelText, categoryDescriptionText, categoryMessageText, consentRequiredText,
          customerInfoTitleText, descriptionText, emailHintText, enrollmentExistMessageText,
          enrollmentExistTitleText, firstNameHintText, hasCompleteText, hasInvitedText,
          lastNameHintText, membershipHintText, optionsRequiredText, phoneHintText,
          regionLanguageText, titleText, understandsText, divider);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name, so a missing etEmail gives a message ending in id/etEmail; it throws
    // Resources.NotFoundException instead if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so a caller gets either a
    // binding with all views present or no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
