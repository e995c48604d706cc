/*
 * Holds typed references to the seven required child views of the avatar activity layout, plus its
 * RelativeLayout root. Both inflate overloads end in bind, and a caller with an already inflated
 * root can call bind directly. bind resolves every child by id in a fixed order and either builds
 * the immutable holder or throws naming the first id it could not find, so a returned object never
 * carries a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class ActivityAvatarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final FloatingActionButton changePhotoFab;

  @NonNull
  public final ShimmerFrameLayout disabledScreen;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TranslatableCompatTextView toolbarTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the views are
   * stored without further checks.
   */
  private ActivityAvatarBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageView avatar, @NonNull ImageView backArrow,
      @NonNull FloatingActionButton changePhotoFab, @NonNull ShimmerFrameLayout disabledScreen,
      @NonNull Toolbar toolbar, @NonNull TranslatableCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.avatar = avatar;
    this.backArrow = backArrow;
    this.changePhotoFab = changePhotoFab;
    this.disabledScreen = disabledScreen;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to derive layout params from, and the root
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent is used only to build layout params and the inflater
    // returns the layout root itself, which is what bind must search; with true it would return
    // parent instead.
    View root = inflater.inflate(R.layout.layout_activity_avatar, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAvatarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Example: if app_bar_layout and avatar resolve but back_arrow does not, the break follows
    // that lookup with id at R.id.back_arrow, the message reads package:id/back_arrow, and the
    // later four ids are never searched.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.back_arrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.change_photo_fab;
      FloatingActionButton changePhotoFab = ViewBindings.findChildViewById(rootView, id);
      if (changePhotoFab == null) {
        break missingId;
      }

      id = R.id.disabled_screen;
      ShimmerFrameLayout disabledScreen = ViewBindings.findChildViewById(rootView, id);
      if (disabledScreen == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TranslatableCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast only after all seven children are found; a root that is not a
      // RelativeLayout fails here with ClassCastException rather than the missing-view message.
      return new ActivityAvatarBinding((RelativeLayout) rootView, appBarLayout, avatar, backArrow,
          changePhotoFab, disabledScreen, toolbar, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
