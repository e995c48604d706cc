/*
 * Binds the fragment_profile layout into one object that holds nineteen required child views under
 * a CoordinatorLayout root. Callers either go through the inflate overloads, which always finish
 * in bind, or pass an already inflated root straight to bind. bind checks each id in sequence and
 * builds the binding only when all nineteen children are found. The first absent child stops the
 * search and raises an exception that names it.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import de.hdodenhof.circleimageview.CircleImageView;
import com.google.android.material.tabs.TabLayout;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

/**
 * Binding for the profile screen: the collapsing header (cover, avatar, names, level, action
 * buttons, KPI list), the tabs with their pager, the empty state and the loader.
 */
public final class ProfileFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * avatarSpace and bottomDivider are typed only as View, so callers can use them only through
   * View methods such as visibility and layout params.
   */
  @NonNull
  public final View avatarSpace;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final MaterialButton btnContactAction;

  @NonNull
  public final LinearLayout emptyStateContainer;

  @NonNull
  public final ImageView ivBackButton;

  @NonNull
  public final ImageView ivBackButtonOverlay;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final FrameLayout loaderContainer;

  @NonNull
  public final RecyclerView rvPoints;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView tvFullName;

  /**
   * tvFullNameTop and tvFullName are separate views with separate ids. Both must exist, and both
   * must be updated if a caller wants the name shown in each place.
   */
  @NonNull
  public final TextView tvFullNameTop;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TranslatableCompatTextView tvNoData;

  @NonNull
  public final ViewPager2 viewPager;

  private ProfileFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull View avatarSpace, @NonNull View bottomDivider,
      @NonNull MaterialButton btnAction, @NonNull MaterialButton btnContactAction,
      @NonNull LinearLayout emptyStateContainer, @NonNull ImageView ivBackButton,
      @NonNull ImageView ivBackButtonOverlay, @NonNull ImageView ivCover,
      @NonNull CircleImageView ivUserAvatar, @NonNull ProgressBar loader,
      @NonNull FrameLayout loaderContainer, @NonNull RecyclerView rvPoints, @NonNull TabLayout tabs,
      @NonNull TextView tvFullName, @NonNull TextView tvFullNameTop, @NonNull TextView tvLevel,
      @NonNull TranslatableCompatTextView tvNoData, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.avatarSpace = avatarSpace;
    this.bottomDivider = bottomDivider;
    this.btnAction = btnAction;
    this.btnContactAction = btnContactAction;
    this.emptyStateContainer = emptyStateContainer;
    this.ivBackButton = ivBackButton;
    this.ivBackButtonOverlay = ivBackButtonOverlay;
    this.ivCover = ivCover;
    this.ivUserAvatar = ivUserAvatar;
    this.loader = loader;
    this.loaderContainer = loaderContainer;
    this.rvPoints = rvPoints;
    this.tabs = tabs;
    this.tvFullName = tvFullName;
    this.tvFullNameTop = tvFullNameTop;
    this.tvLevel = tvLevel;
    this.tvNoData = tvNoData;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is never
   * attached.
   */
  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent. With a null parent the addView call below throws
   * NullPointerException.
   */
  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that inflate returns the layout's own root and not the parent.
    // bind needs that root. The parent, when given, still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // Attaching by hand afterwards gives the same result as letting the inflater attach, but keeps
    // the returned view as the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind validates the freshly inflated tree, so a layout that lacks any of the nineteen ids
    // throws here, not later when a field is used.
    return bind(root);
  }

  @NonNull
  public static ProfileFragmentBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so the shared failure path below can name
    // whichever lookup broke out.
    int id;
    missingId: {
      // The check order is the report order. For example, a layout missing both loader and tabs
      // reports loader, because loader is checked first and its break ends the block.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.avatar_space;
      View avatarSpace = ViewBindings.findChildViewById(rootView, id);
      if (avatarSpace == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.btnAction;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnContactAction;
      MaterialButton btnContactAction = ViewBindings.findChildViewById(rootView, id);
      if (btnContactAction == null) {
        break missingId;
      }

      id = R.id.empty_state_container;
      LinearLayout emptyStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateContainer == null) {
        break missingId;
      }

      id = R.id.ivBackButton;
      ImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }

      id = R.id.ivBackButtonOverlay;
      ImageView ivBackButtonOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButtonOverlay == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      CircleImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loader_container;
      FrameLayout loaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (loaderContainer == null) {
        break missingId;
      }

      id = R.id.rvPoints;
      RecyclerView rvPoints = ViewBindings.findChildViewById(rootView, id);
      if (rvPoints == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tvFullName;
      TextView tvFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvFullName == null) {
        break missingId;
      }

      id = R.id.tvFullNameTop;
      TextView tvFullNameTop = ViewBindings.findChildViewById(rootView, id);
      if (tvFullNameTop == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TranslatableCompatTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout. A root of another type passed to bind throws
      // ClassCastException, but only after every child lookup has succeeded.
      return new ProfileFragmentBinding((CoordinatorLayout) rootView, appBarLayout, avatarSpace,
          bottomDivider,
          btnAction, btnContactAction, emptyStateContainer, ivBackButton, ivBackButtonOverlay,
          ivCover, ivUserAvatar, loader, loaderContainer, rvPoints, tabs, tvFullName, tvFullNameTop,
          tvLevel, tvNoData, viewPager);
    }
    // Example: if btnAction is missing, id still holds R.id.btnAction and the message ends with
    // its full resource name, package:id/btnAction.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
