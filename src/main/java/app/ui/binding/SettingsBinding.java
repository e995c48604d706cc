/*
 * Binds a settings screen to typed fields: its option rows, each a RelativeLayout with a label and
 * mostly an icon and an arrow, plus an app bar, a language label and an included toolbar. inflate
 * creates the layout_fragment_settings tree and passes its root to bind. bind looks up 31 children
 * in a fixed order, hands the included toolbar's view to ToolbarLayoutBinding.bind, and casts the
 * root to ConstraintLayout. Any missing id stops binding and raises a NullPointerException naming
 * it; otherwise every field is set for the life of the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four account-deletion fields share the account_deletion_option id prefix. Each option row
   * in this class follows the same pattern of container, arrow, icon and label, where those views
   * exist.
   */
  @NonNull
  public final RelativeLayout accountDeletionOption;

  @NonNull
  public final ImageView accountDeletionOptionArrow;

  @NonNull
  public final ImageView accountDeletionOptionIcon;

  @NonNull
  public final TranslatableCompatTextView accountDeletionOptionLabel;

  @NonNull
  public final RelativeLayout changePasswordOption;

  @NonNull
  public final ImageView changePasswordOptionArrow;

  @NonNull
  public final ImageView changePasswordOptionIcon;

  @NonNull
  public final TranslatableCompatTextView changePasswordOptionLabel;

  @NonNull
  public final RelativeLayout editLanguageOption;

  @NonNull
  public final ImageView editLanguageOptionArrow;

  @NonNull
  public final ImageView editLanguageOptionIcon;

  @NonNull
  public final TranslatableCompatTextView editLanguageOptionLabel;

  /**
   * The notifications row binds a container, arrow and label under edit_notifications ids, but its
   * icon comes from the separate notifications_option_icon id and is held in
   * notificationsOptionIcon.
   */
  @NonNull
  public final RelativeLayout editNotificationsOption;

  @NonNull
  public final ImageView editNotificationsOptionArrow;

  @NonNull
  public final TranslatableCompatTextView editNotificationsOptionLabel;

  @NonNull
  public final RelativeLayout editUserOption;

  @NonNull
  public final ImageView editUserOptionArrow;

  @NonNull
  public final ImageView editUserOptionIcon;

  @NonNull
  public final TranslatableCompatTextView editUserOptionLabel;

  /**
   * Holds a nested binding rather than a View. bind wraps the included toolbar's root in
   * ToolbarLayoutBinding, so the toolbar's children are reached through this field.
   */
  @NonNull
  public final ToolbarLayoutBinding includedToolbar;

  /**
   * Bound from its own language_label id, separate from the label of the edit_language row.
   */
  @NonNull
  public final TranslatableCompatTextView languageLabel;

  @NonNull
  public final AppBarLayout mainAppbar;

  @NonNull
  public final ImageView notificationsOptionIcon;

  /**
   * The privacy policy and terms of service rows bind only a container and a label; they have no
   * arrow or icon fields.
   */
  @NonNull
  public final RelativeLayout privacyPolicyOption;

  @NonNull
  public final TranslatableCompatTextView privacyPolicyOptionLabel;

  @NonNull
  public final RelativeLayout socialAccountOption;

  @NonNull
  public final ImageView socialAccountOptionArrow;

  @NonNull
  public final ImageView socialAccountOptionIcon;

  @NonNull
  public final TranslatableCompatTextView socialAccountOptionLabel;

  @NonNull
  public final RelativeLayout termsOfServiceOption;

  @NonNull
  public final TranslatableCompatTextView termsOfServiceOptionLabel;

  /**
   * Private; only bind calls it, after all 31 lookups have succeeded. The argument order must
   * match the call in bind exactly. Many adjacent parameters share a type, so swapping two
   * ImageView or label arguments would still compile yet attach fields to the wrong views.
   */
  private SettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout accountDeletionOption,
      @NonNull ImageView accountDeletionOptionArrow, @NonNull ImageView accountDeletionOptionIcon,
      @NonNull TranslatableCompatTextView accountDeletionOptionLabel,
      @NonNull RelativeLayout changePasswordOption, @NonNull ImageView changePasswordOptionArrow,
      @NonNull ImageView changePasswordOptionIcon,
      @NonNull TranslatableCompatTextView changePasswordOptionLabel,
      @NonNull RelativeLayout editLanguageOption, @NonNull ImageView editLanguageOptionArrow,
      @NonNull ImageView editLanguageOptionIcon,
      @NonNull TranslatableCompatTextView editLanguageOptionLabel,
      @NonNull RelativeLayout editNotificationsOption,
      @NonNull ImageView editNotificationsOptionArrow,
      @NonNull TranslatableCompatTextView editNotificationsOptionLabel,
      @NonNull RelativeLayout editUserOption, @NonNull ImageView editUserOptionArrow,
      @NonNull ImageView editUserOptionIcon,
      @NonNull TranslatableCompatTextView editUserOptionLabel,
      @NonNull ToolbarLayoutBinding includedToolbar,
      @NonNull TranslatableCompatTextView languageLabel, @NonNull AppBarLayout mainAppbar,
      @NonNull ImageView notificationsOptionIcon,
      @NonNull RelativeLayout privacyPolicyOption,
      @NonNull TranslatableCompatTextView privacyPolicyOptionLabel,
      @NonNull RelativeLayout socialAccountOption,
      @NonNull ImageView socialAccountOptionArrow, @NonNull ImageView socialAccountOptionIcon,
      @NonNull TranslatableCompatTextView socialAccountOptionLabel,
      @NonNull RelativeLayout termsOfServiceOption,
      @NonNull TranslatableCompatTextView termsOfServiceOptionLabel) {
    this.rootView = rootView;
    this.accountDeletionOption = accountDeletionOption;
    this.accountDeletionOptionArrow = accountDeletionOptionArrow;
    this.accountDeletionOptionIcon = accountDeletionOptionIcon;
    this.accountDeletionOptionLabel = accountDeletionOptionLabel;
    this.changePasswordOption = changePasswordOption;
    this.changePasswordOptionArrow = changePasswordOptionArrow;
    this.changePasswordOptionIcon = changePasswordOptionIcon;
    this.changePasswordOptionLabel = changePasswordOptionLabel;
    this.editLanguageOption = editLanguageOption;
    this.editLanguageOptionArrow = editLanguageOptionArrow;
    this.editLanguageOptionIcon = editLanguageOptionIcon;
    this.editLanguageOptionLabel = editLanguageOptionLabel;
    this.editNotificationsOption = editNotificationsOption;
    this.editNotificationsOptionArrow = editNotificationsOptionArrow;
    this.editNotificationsOptionLabel = editNotificationsOptionLabel;
    this.editUserOption = editUserOption;
    this.editUserOptionArrow = editUserOptionArrow;
    this.editUserOptionIcon = editUserOptionIcon;
    this.editUserOptionLabel = editUserOptionLabel;
    this.includedToolbar = includedToolbar;
    this.languageLabel = languageLabel;
    this.mainAppbar = mainAppbar;
    this.notificationsOptionIcon = notificationsOptionIcon;
    this.privacyPolicyOption = privacyPolicyOption;
    this.privacyPolicyOptionLabel = privacyPolicyOptionLabel;
    this.socialAccountOption = socialAccountOption;
    this.socialAccountOptionArrow = socialAccountOptionArrow;
    this.socialAccountOptionIcon = socialAccountOptionIcon;
    this.socialAccountOptionLabel = socialAccountOptionLabel;
    this.termsOfServiceOption = termsOfServiceOption;
    this.termsOfServiceOptionLabel = termsOfServiceOptionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that LayoutInflater returns the inflated root itself rather than
    // the parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.layout_fragment_settings, parent, false);
    // parent is marked nullable yet used here, so callers must pass a non-null parent whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds every required id and whose root is a ConstraintLayout.
   * inflate is one source of such a view, but an already inflated root can be passed directly.
   * Lookups run in a fixed order, so when several views are missing only the first in that order
   * is reported.
   */
  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves this labeled block with id set to the lookup that just returned null, and
    // skips straight to building the error message.
    missingId: {
      id = R.id.account_deletion_option;
      RelativeLayout accountDeletionOption = ViewBindings.findChildViewById(rootView, id);
      if (accountDeletionOption == null) {
        break missingId;
      }

      id = R.id.account_deletion_option_arrow;
      ImageView accountDeletionOptionArrow = ViewBindings.findChildViewById(rootView, id);
      if (accountDeletionOptionArrow == null) {
        break missingId;
      }

      id = R.id.account_deletion_option_icon;
      ImageView accountDeletionOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (accountDeletionOptionIcon == null) {
        break missingId;
      }

      id = R.id.account_deletion_option_label;
      TranslatableCompatTextView accountDeletionOptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountDeletionOptionLabel == null) {
        break missingId;
      }

      id = R.id.change_password_option;
      RelativeLayout changePasswordOption = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordOption == null) {
        break missingId;
      }

      id = R.id.change_password_option_arrow;
      ImageView changePasswordOptionArrow = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordOptionArrow == null) {
        break missingId;
      }

      id = R.id.change_password_option_icon;
      ImageView changePasswordOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordOptionIcon == null) {
        break missingId;
      }

      id = R.id.change_password_option_label;
      TranslatableCompatTextView changePasswordOptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordOptionLabel == null) {
        break missingId;
      }

      id = R.id.edit_language_option;
      RelativeLayout editLanguageOption = ViewBindings.findChildViewById(rootView, id);
      if (editLanguageOption == null) {
        break missingId;
      }

      id = R.id.edit_language_option_arrow;
      ImageView editLanguageOptionArrow = ViewBindings.findChildViewById(rootView, id);
      if (editLanguageOptionArrow == null) {
        break missingId;
      }

      id = R.id.edit_language_option_icon;
      ImageView editLanguageOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (editLanguageOptionIcon == null) {
        break missingId;
      }

      id = R.id.edit_language_option_label;
      TranslatableCompatTextView editLanguageOptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (editLanguageOptionLabel == null) {
        break missingId;
      }

      id = R.id.edit_notifications_option;
      RelativeLayout editNotificationsOption = ViewBindings.findChildViewById(rootView, id);
      if (editNotificationsOption == null) {
        break missingId;
      }

      id = R.id.edit_notifications_option_arrow;
      ImageView editNotificationsOptionArrow = ViewBindings.findChildViewById(rootView, id);
      if (editNotificationsOptionArrow == null) {
        break missingId;
      }

      id = R.id.edit_notifications_option_label;
      TranslatableCompatTextView editNotificationsOptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (editNotificationsOptionLabel == null) {
        break missingId;
      }

      id = R.id.edit_user_option;
      RelativeLayout editUserOption = ViewBindings.findChildViewById(rootView, id);
      if (editUserOption == null) {
        break missingId;
      }

      id = R.id.edit_user_option_arrow;
      ImageView editUserOptionArrow = ViewBindings.findChildViewById(rootView, id);
      if (editUserOptionArrow == null) {
        break missingId;
      }

      id = R.id.edit_user_option_icon;
      ImageView editUserOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (editUserOptionIcon == null) {
        break missingId;
      }

      id = R.id.edit_user_option_label;
      TranslatableCompatTextView editUserOptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (editUserOptionLabel == null) {
        break missingId;
      }

      // The include is found as a plain View because it is bound as a whole. A null result breaks
      // out like any other lookup, before ToolbarLayoutBinding.bind is attempted.
      id = R.id.included_toolbar;
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      // ToolbarLayoutBinding.bind then resolves the toolbar's own children from this view.
      // Whatever it does when one of them is missing happens here, before language_label and the
      // later ids are checked.
      ToolbarLayoutBinding binding_includedToolbar = ToolbarLayoutBinding.bind(includedToolbar);

      id = R.id.language_label;
      TranslatableCompatTextView languageLabel = ViewBindings.findChildViewById(rootView, id);
      if (languageLabel == null) {
        break missingId;
      }

      id = R.id.main_appbar;
      AppBarLayout mainAppbar = ViewBindings.findChildViewById(rootView, id);
      if (mainAppbar == null) {
        break missingId;
      }

      id = R.id.notifications_option_icon;
      ImageView notificationsOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationsOptionIcon == null) {
        break missingId;
      }

      id = R.id.privacy_policy_option;
      RelativeLayout privacyPolicyOption = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyOption == null) {
        break missingId;
      }

      id = R.id.privacy_policy_option_label;
      TranslatableCompatTextView privacyPolicyOptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyOptionLabel == null) {
        break missingId;
      }

      id = R.id.social_account_option;
      RelativeLayout socialAccountOption = ViewBindings.findChildViewById(rootView, id);
      if (socialAccountOption == null) {
        break missingId;
      }

      id = R.id.social_account_option_arrow;
      ImageView socialAccountOptionArrow = ViewBindings.findChildViewById(rootView, id);
      if (socialAccountOptionArrow == null) {
        break missingId;
      }

      id = R.id.social_account_option_icon;
      ImageView socialAccountOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (socialAccountOptionIcon == null) {
        break missingId;
      }

      id = R.id.social_account_option_label;
      TranslatableCompatTextView socialAccountOptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (socialAccountOptionLabel == null) {
        break missingId;
      }

      id = R.id.terms_of_service_option;
      RelativeLayout termsOfServiceOption = ViewBindings.findChildViewById(rootView, id);
      if (termsOfServiceOption == null) {
        break missingId;
      }

      id = R.id.terms_of_service_option_label;
      TranslatableCompatTextView termsOfServiceOptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (termsOfServiceOptionLabel == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup, so a root of the wrong type throws
      // ClassCastException only once all ids were found. binding_includedToolbar fills the
      // includedToolbar slot.
      return new SettingsBinding((ConstraintLayout) rootView, accountDeletionOption,
          accountDeletionOptionArrow, accountDeletionOptionIcon, accountDeletionOptionLabel,
          changePasswordOption, changePasswordOptionArrow, changePasswordOptionIcon,
          changePasswordOptionLabel, editLanguageOption, editLanguageOptionArrow,
          editLanguageOptionIcon, editLanguageOptionLabel, editNotificationsOption,
          editNotificationsOptionArrow, editNotificationsOptionLabel, editUserOption,
          editUserOptionArrow, editUserOptionIcon, editUserOptionLabel,
          binding_includedToolbar, languageLabel, mainAppbar, notificationsOptionIcon,
          privacyPolicyOption, privacyPolicyOptionLabel, socialAccountOption,
          socialAccountOptionArrow, socialAccountOptionIcon, socialAccountOptionLabel,
          termsOfServiceOption, termsOfServiceOptionLabel);
    }
    // Example: if the edit_user_option_icon view is absent, id holds R.id.edit_user_option_icon
    // when the break fires, and the message ends with that resource's
    // package:id/edit_user_option_icon name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
