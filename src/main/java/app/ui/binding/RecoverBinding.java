/*
 * Maps the views of a recover layout onto typed public fields, from the app bar and email field to
 * the sent-confirmation panel. Only bind is offered, so callers inflate the layout themselves and
 * pass its root. bind checks sixteen child ids in a fixed order and builds the binding only when
 * every one resolves. The root must be a CoordinatorLayout, and it is stored twice: as the private
 * root that getRoot returns and as coordinatorRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;
import com.evrinex.evrinex.core.common.view.ui.RWTextInputLayout;

public final class RecoverBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView backgroundCover;

  @NonNull
  public final NestedScrollView contentRoot;

  @NonNull
  public final TranslatableCompatTextView description;

  @NonNull
  public final TextInputEditText emailEditor;

  @NonNull
  public final RWTextInputLayout emailHint;

  @NonNull
  public final LinearLayout gradient;

  @NonNull
  public final AppBarLayout mainAppbar;

  @NonNull
  public final CollapsingToolbarLayout mainCollapsing;

  @NonNull
  public final TextView messageSentTitle;

  @NonNull
  public final TranslatableCompatTextView nextButtonTitle;

  @NonNull
  public final RelativeLayout recoverButtonRoot;

  @NonNull
  public final ImageView recoverSentIcon;

  @NonNull
  public final RelativeLayout recoverSentRoot;

  /**
   * Not looked up by id: it is the root itself, so reading this field or calling getRoot gives one
   * and the same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout coordinatorRoot;

  @NonNull
  public final RelativeLayout recoveryRoot;

  @NonNull
  public final TranslatableCompatTextView screenTitle;

  @NonNull
  public final TranslatableCompatTextView subtitle;

  /**
   * Private so that instances come only from bind, where every argument has already been found;
   * the constructor itself only stores references and checks nothing.
   */
  private RecoverBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView backgroundCover,
      @NonNull NestedScrollView contentRoot, @NonNull TranslatableCompatTextView description,
      @NonNull TextInputEditText emailEditor, @NonNull RWTextInputLayout emailHint,
      @NonNull LinearLayout gradient, @NonNull AppBarLayout mainAppbar,
      @NonNull CollapsingToolbarLayout mainCollapsing, @NonNull TextView messageSentTitle,
      @NonNull TranslatableCompatTextView nextButtonTitle,
      @NonNull RelativeLayout recoverButtonRoot, @NonNull ImageView recoverSentIcon,
      @NonNull RelativeLayout recoverSentRoot, @NonNull CoordinatorLayout coordinatorRoot,
      @NonNull RelativeLayout recoveryRoot, @NonNull TranslatableCompatTextView screenTitle,
      @NonNull TranslatableCompatTextView subtitle) {
    this.rootView = rootView;
    this.backgroundCover = backgroundCover;
    this.contentRoot = contentRoot;
    this.description = description;
    this.emailEditor = emailEditor;
    this.emailHint = emailHint;
    this.gradient = gradient;
    this.mainAppbar = mainAppbar;
    this.mainCollapsing = mainCollapsing;
    this.messageSentTitle = messageSentTitle;
    this.nextButtonTitle = nextButtonTitle;
    this.recoverButtonRoot = recoverButtonRoot;
    this.recoverSentIcon = recoverSentIcon;
    this.recoverSentRoot = recoverSentRoot;
    this.coordinatorRoot = coordinatorRoot;
    this.recoveryRoot = recoveryRoot;
    this.screenTitle = screenTitle;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Expects the root of an already inflated recover layout. Each findChildViewById call searches
   * under the root for one id. A null result means the layout lacks that view and sends control to
   * the throw at the end.
   */
  @NonNull
  public static RecoverBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on break it holds the id that failed. For example,
    // if content_root is missing, background_cover has already passed and the message names
    // content_root.
    missingId: {
      id = R.id.background_cover;
      ImageView backgroundCover = ViewBindings.findChildViewById(rootView, id);
      if (backgroundCover == null) {
        break missingId;
      }

      id = R.id.content_root;
      NestedScrollView contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.description;
      TranslatableCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.email_editor;
      TextInputEditText emailEditor = ViewBindings.findChildViewById(rootView, id);
      if (emailEditor == null) {
        break missingId;
      }

      id = R.id.email_hint;
      RWTextInputLayout emailHint = ViewBindings.findChildViewById(rootView, id);
      if (emailHint == null) {
        break missingId;
      }

      id = R.id.gradient;
      LinearLayout gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.main_appbar;
      AppBarLayout mainAppbar = ViewBindings.findChildViewById(rootView, id);
      if (mainAppbar == null) {
        break missingId;
      }

      id = R.id.main_collapsing;
      CollapsingToolbarLayout mainCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (mainCollapsing == null) {
        break missingId;
      }

      id = R.id.message_sent_title;
      TextView messageSentTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageSentTitle == null) {
        break missingId;
      }

      id = R.id.next_button_title;
      TranslatableCompatTextView nextButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (nextButtonTitle == null) {
        break missingId;
      }

      id = R.id.recover_button_root;
      RelativeLayout recoverButtonRoot = ViewBindings.findChildViewById(rootView, id);
      if (recoverButtonRoot == null) {
        break missingId;
      }

      id = R.id.recover_sent_icon;
      ImageView recoverSentIcon = ViewBindings.findChildViewById(rootView, id);
      if (recoverSentIcon == null) {
        break missingId;
      }

      id = R.id.recover_sent_root;
      RelativeLayout recoverSentRoot = ViewBindings.findChildViewById(rootView, id);
      if (recoverSentRoot == null) {
        break missingId;
      }

      // The root is taken by cast rather than by id. Because the cast sits between the lookups, a
      // root of another type fails here with ClassCastException, after the earlier twelve ids were
      // found but before recovery_root is checked.
      CoordinatorLayout coordinatorRoot = (CoordinatorLayout) rootView;

      id = R.id.recovery_root;
      RelativeLayout recoveryRoot = ViewBindings.findChildViewById(rootView, id);
      if (recoveryRoot == null) {
        break missingId;
      }

      id = R.id.screen_title;
      TranslatableCompatTextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TranslatableCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root is cast again and passed both as rootView and as coordinatorRoot. Both casts see
      // the same object, so this one cannot fail once the earlier one has passed.
      return new RecoverBinding((CoordinatorLayout) rootView, backgroundCover, contentRoot,
          description, emailEditor, emailHint, gradient, mainAppbar, mainCollapsing,
          messageSentTitle, nextButtonTitle, recoverButtonRoot, recoverSentIcon, recoverSentRoot,
          coordinatorRoot, recoveryRoot, screenTitle, subtitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message names the missing view readably instead of as a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
