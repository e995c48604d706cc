/*
 * Gives typed access to the notification settings menu layout. It has a LinearLayout root holding
 * a description text, an app bar with an included toolbar, and three menu rows (email, push and
 * ncenter push). Each row is made of a RelativeLayout root, an icon, a title and a chevron.
 * inflate creates the tree and passes it to bind, which checks fifteen ids in alphabetical order,
 * throws naming the first absent one, and otherwise builds the binding. The toolbar entry is
 * stored as a nested ToolbarLayoutBinding, not as a view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class NotificationSettingsMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TranslatableCompatTextView description;

  /**
   * The emailMenu fields form one row, as do the pushMenu and ncenterPushMenu fields. Each of a
   * row's four views is looked up on its own, so a row whose root is present but whose title is
   * missing still fails bind.
   */
  @NonNull
  public final ImageView emailMenuChevron;

  @NonNull
  public final ImageView emailMenuIcon;

  @NonNull
  public final RelativeLayout emailMenuRoot;

  @NonNull
  public final TranslatableCompatTextView emailMenuTitle;

  /**
   * This field holds a nested binding built from the view under included_toolbar. The toolbar's
   * inner views are reached through it rather than through fields here.
   */
  @NonNull
  public final ToolbarLayoutBinding includedToolbar;

  @NonNull
  public final AppBarLayout mainAppbar;

  @NonNull
  public final ImageView ncenterPushMenuChevron;

  @NonNull
  public final ImageView ncenterPushMenuIcon;

  @NonNull
  public final RelativeLayout ncenterPushMenuRoot;

  @NonNull
  public final TranslatableCompatTextView ncenterPushMenuTitle;

  @NonNull
  public final ImageView pushMenuChevron;

  @NonNull
  public final ImageView pushMenuIcon;

  @NonNull
  public final RelativeLayout pushMenuRoot;

  @NonNull
  public final TranslatableCompatTextView pushMenuTitle;

  private NotificationSettingsMenuBinding(@NonNull LinearLayout rootView,
      @NonNull TranslatableCompatTextView description, @NonNull ImageView emailMenuChevron,
      @NonNull ImageView emailMenuIcon, @NonNull RelativeLayout emailMenuRoot,
      @NonNull TranslatableCompatTextView emailMenuTitle,
      @NonNull ToolbarLayoutBinding includedToolbar, @NonNull AppBarLayout mainAppbar,
      @NonNull ImageView ncenterPushMenuChevron, @NonNull ImageView ncenterPushMenuIcon,
      @NonNull RelativeLayout ncenterPushMenuRoot,
      @NonNull TranslatableCompatTextView ncenterPushMenuTitle,
      @NonNull ImageView pushMenuChevron, @NonNull ImageView pushMenuIcon,
      @NonNull RelativeLayout pushMenuRoot, @NonNull TranslatableCompatTextView pushMenuTitle) {
    this.rootView = rootView;
    this.description = description;
    this.emailMenuChevron = emailMenuChevron;
    this.emailMenuIcon = emailMenuIcon;
    this.emailMenuRoot = emailMenuRoot;
    this.emailMenuTitle = emailMenuTitle;
    this.includedToolbar = includedToolbar;
    this.mainAppbar = mainAppbar;
    this.ncenterPushMenuChevron = ncenterPushMenuChevron;
    this.ncenterPushMenuIcon = ncenterPushMenuIcon;
    this.ncenterPushMenuRoot = ncenterPushMenuRoot;
    this.ncenterPushMenuTitle = ncenterPushMenuTitle;
    this.pushMenuChevron = pushMenuChevron;
    this.pushMenuIcon = pushMenuIcon;
    this.pushMenuRoot = pushMenuRoot;
    this.pushMenuTitle = pushMenuTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment. The inflated root therefore
   * gets no layout params derived from a parent until it is added somewhere.
   */
  @NonNull
  public static NotificationSettingsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and then adds the root only when asked, so parent can shape the root's
   * layout params either way. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static NotificationSettingsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_activity_notification_settings_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSettingsMenuBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Every failed lookup breaks out of this block to the throw, with id left at the failing id.
    // For example, with both email_menu_icon and push_menu_title missing, email_menu_icon is
    // checked first and is the one reported.
    missingId: {
      id = R.id.description;
      TranslatableCompatTextView description = (TranslatableCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.email_menu_chevron;
      ImageView emailMenuChevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emailMenuChevron == null) {
        break missingId;
      }

      id = R.id.email_menu_icon;
      ImageView emailMenuIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emailMenuIcon == null) {
        break missingId;
      }

      id = R.id.email_menu_root;
      RelativeLayout emailMenuRoot = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailMenuRoot == null) {
        break missingId;
      }

      id = R.id.email_menu_title;
      TranslatableCompatTextView emailMenuTitle = (TranslatableCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (emailMenuTitle == null) {
        break missingId;
      }

      id = R.id.included_toolbar;
      // The include is found as a plain View and checked for null here. A missing include is
      // therefore reported by this method under included_toolbar before any nested binding is
      // attempted.
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      // The include is bound in place, between included_toolbar and main_appbar in the lookup
      // order. If this call throws, that exception comes before any later id is checked.
      ToolbarLayoutBinding binding_includedToolbar = ToolbarLayoutBinding.bind(includedToolbar);

      id = R.id.main_appbar;
      AppBarLayout mainAppbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainAppbar == null) {
        break missingId;
      }

      id = R.id.ncenter_push_menu_chevron;
      ImageView ncenterPushMenuChevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ncenterPushMenuChevron == null) {
        break missingId;
      }

      id = R.id.ncenter_push_menu_icon;
      ImageView ncenterPushMenuIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ncenterPushMenuIcon == null) {
        break missingId;
      }

      id = R.id.ncenter_push_menu_root;
      RelativeLayout ncenterPushMenuRoot = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (ncenterPushMenuRoot == null) {
        break missingId;
      }

      id = R.id.ncenter_push_menu_title;
      TranslatableCompatTextView ncenterPushMenuTitle = (TranslatableCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ncenterPushMenuTitle == null) {
        break missingId;
      }

      id = R.id.push_menu_chevron;
      ImageView pushMenuChevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pushMenuChevron == null) {
        break missingId;
      }

      id = R.id.push_menu_icon;
      ImageView pushMenuIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pushMenuIcon == null) {
        break missingId;
      }

      id = R.id.push_menu_root;
      RelativeLayout pushMenuRoot = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (pushMenuRoot == null) {
        break missingId;
      }

      id = R.id.push_menu_title;
      TranslatableCompatTextView pushMenuTitle = (TranslatableCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (pushMenuTitle == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups pass. The root cast to LinearLayout happens here,
      // so a root of another type fails only once the children are confirmed.
      return new NotificationSettingsMenuBinding((LinearLayout) rootView, description,
          emailMenuChevron, emailMenuIcon, emailMenuRoot, emailMenuTitle,
          binding_includedToolbar, mainAppbar, ncenterPushMenuChevron, ncenterPushMenuIcon,
          ncenterPushMenuRoot, ncenterPushMenuTitle, pushMenuChevron, pushMenuIcon, pushMenuRoot,
          pushMenuTitle);
    }
    // This String local is separate from the label of the same name. getResourceName turns the
    // failed id into the full resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
