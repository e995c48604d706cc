/*
 * Wraps an already inflated home header view tree and exposes each of its required child views as
 * a typed final field. The static bind method looks up every child by resource ID in a fixed
 * order, stops at the first one it cannot find, and throws a NullPointerException naming that ID.
 * When every lookup succeeds, bind passes all found views to the private constructor, which only
 * stores them. The featured communities child is not stored as a raw view but wrapped in its own
 * binding, and the coordinator root field is the root itself rather than a looked-up child.
 * Instances are created only through bind, since this class has no inflate method.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class HomeHeaderBinding implements ViewBinding {
  /**
   * Held privately and handed out through getRoot; coordinatorRoot refers to the same object, so
   * both fields always name one view.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  /**
   * Typed as plain View, like points and tasks, so callers get only View methods on it unless they
   * cast it themselves.
   */
  public final View badges;

  public final MaterialButton btnNotifications;

  public final MaterialButton btnSearch;

  public final RelativeLayout chatBot;

  /**
   * Not a child lookup but the root cast to CoordinatorLayout, so it can never be reported as
   * missing.
   */
  public final CoordinatorLayout coordinatorRoot;

  public final RelativeLayout dailyInfoContainer;

  public final TranslatableCompatTextView dailyInfoText;

  /**
   * A nested binding built from the featured_communities view; its own fields give access to that
   * subtree's children.
   */
  public final FeaturedCommunitiesBinding featuredCommunities;

  public final RelativeLayout firstBlock;

  public final TextView firstCount;

  public final ImageView firstIcon;

  public final FragmentContainerView fragmentContainerWidgets;

  public final RelativeLayout headerMenuContainer;

  public final TranslatableCompatTextView helloText;

  public final CircleImageView ivChatBotIcon;

  public final ShapeableImageView logoImage;

  public final CollapsingToolbarLayout mainCollapsing;

  public final RelativeLayout mainHeaderContent;

  public final FrameLayout pageContainer;

  public final View points;

  public final RelativeLayout secondBlock;

  public final TextView secondCount;

  public final ImageView secondIcon;

  public final LinearLayout shimmerAvatar;

  public final ShimmerFrameLayout shimmerViewContainer;

  public final View tasks;

  public final LinearLayout textContainer;

  public final RelativeLayout thirdBlock;

  public final TextView thirdCount;

  public final ImageView thirdIcon;

  public final ShapeableImageView userAvatar;

  public final RelativeLayout userProfileContainer;

  public final LinearLayout userProgressLayout;

  public final TextView ynbCampaignName;

  public final TranslatableCompatTextView ynbCampaignWeek;

  private HomeHeaderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull View badges,
      @NonNull MaterialButton btnNotifications, @NonNull MaterialButton btnSearch,
      @NonNull RelativeLayout chatBot, @NonNull CoordinatorLayout coordinatorRoot,
      @NonNull RelativeLayout dailyInfoContainer,
      @NonNull TranslatableCompatTextView dailyInfoText,
      @NonNull FeaturedCommunitiesBinding featuredCommunities, @NonNull RelativeLayout firstBlock,
      @NonNull TextView firstCount, @NonNull ImageView firstIcon,
      @NonNull FragmentContainerView fragmentContainerWidgets,
      @NonNull RelativeLayout headerMenuContainer, @NonNull TranslatableCompatTextView helloText,
      @NonNull CircleImageView ivChatBotIcon, @NonNull ShapeableImageView logoImage,
      @NonNull CollapsingToolbarLayout mainCollapsing, @NonNull RelativeLayout mainHeaderContent,
      @NonNull FrameLayout pageContainer, @NonNull View points,
      @NonNull RelativeLayout secondBlock, @NonNull TextView secondCount,
      @NonNull ImageView secondIcon, @NonNull LinearLayout shimmerAvatar,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull View tasks,
      @NonNull LinearLayout textContainer, @NonNull RelativeLayout thirdBlock,
      @NonNull TextView thirdCount, @NonNull ImageView thirdIcon,
      @NonNull ShapeableImageView userAvatar, @NonNull RelativeLayout userProfileContainer,
      @NonNull LinearLayout userProgressLayout, @NonNull TextView ynbCampaignName,
      @NonNull TranslatableCompatTextView ynbCampaignWeek) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.badges = badges;
    this.btnNotifications = btnNotifications;
    this.btnSearch = btnSearch;
    this.chatBot = chatBot;
    this.coordinatorRoot = coordinatorRoot;
    this.dailyInfoContainer = dailyInfoContainer;
    this.dailyInfoText = dailyInfoText;
    this.featuredCommunities = featuredCommunities;
    this.firstBlock = firstBlock;
    this.firstCount = firstCount;
    this.firstIcon = firstIcon;
    this.fragmentContainerWidgets = fragmentContainerWidgets;
    this.headerMenuContainer = headerMenuContainer;
    this.helloText = helloText;
    this.ivChatBotIcon = ivChatBotIcon;
    this.logoImage = logoImage;
    this.mainCollapsing = mainCollapsing;
    this.mainHeaderContent = mainHeaderContent;
    this.pageContainer = pageContainer;
    this.points = points;
    this.secondBlock = secondBlock;
    this.secondCount = secondCount;
    this.secondIcon = secondIcon;
    this.shimmerAvatar = shimmerAvatar;
    this.shimmerViewContainer = shimmerViewContainer;
    this.tasks = tasks;
    this.textContainer = textContainer;
    this.thirdBlock = thirdBlock;
    this.thirdCount = thirdCount;
    this.thirdIcon = thirdIcon;
    this.userAvatar = userAvatar;
    this.userProfileContainer = userProfileContainer;
    this.userProgressLayout = userProgressLayout;
    this.ynbCampaignName = ynbCampaignName;
    this.ynbCampaignWeek = ynbCampaignWeek;
  }

  /**
   * Narrows the View return type declared by ViewBinding to CoordinatorLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The caller must pass the root of the inflated home header layout; every ID below has to exist
   * somewhere under it, or no binding is returned.
   */
  @NonNull
  public static HomeHeaderBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the ID that failed, and the
    // error path reports that one.
    int id;
    // Any break leaves this labeled block and falls through to the exception below; the only
    // normal exit is the return at its end, reached when all lookups succeeded.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById searches the root's children and their subtrees for the ID and gives
      // null when no match exists, which the check below turns into a failure.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.badges;
      View badges = ViewBindings.findChildViewById(rootView, id);
      if (badges == null) {
        break missingId;
      }

      id = R.id.btnNotifications;
      MaterialButton btnNotifications = ViewBindings.findChildViewById(rootView, id);
      if (btnNotifications == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      MaterialButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.chat_bot;
      RelativeLayout chatBot = ViewBindings.findChildViewById(rootView, id);
      if (chatBot == null) {
        break missingId;
      }

      // Done after the chat_bot lookup, so a missing view earlier in the order is reported before
      // a root of the wrong type shows up as a ClassCastException.
      CoordinatorLayout coordinatorRoot = (CoordinatorLayout) rootView;

      id = R.id.daily_info_container;
      RelativeLayout dailyInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (dailyInfoContainer == null) {
        break missingId;
      }

      id = R.id.daily_info_text;
      TranslatableCompatTextView dailyInfoText = ViewBindings.findChildViewById(rootView, id);
      if (dailyInfoText == null) {
        break missingId;
      }

      id = R.id.featured_communities;
      // Only the presence of this child is checked here; its inner structure is left to the nested
      // bind call that follows.
      View featuredCommunities = ViewBindings.findChildViewById(rootView, id);
      if (featuredCommunities == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind never receives null.
      FeaturedCommunitiesBinding binding_featuredCommunities = FeaturedCommunitiesBinding.bind(featuredCommunities);

      id = R.id.first_block;
      RelativeLayout firstBlock = ViewBindings.findChildViewById(rootView, id);
      if (firstBlock == null) {
        break missingId;
      }

      id = R.id.first_count;
      TextView firstCount = ViewBindings.findChildViewById(rootView, id);
      if (firstCount == null) {
        break missingId;
      }

      id = R.id.first_icon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.fragmentContainerWidgets;
      FragmentContainerView fragmentContainerWidgets = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerWidgets == null) {
        break missingId;
      }

      id = R.id.header_menu_container;
      RelativeLayout headerMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerMenuContainer == null) {
        break missingId;
      }

      id = R.id.hello_text;
      TranslatableCompatTextView helloText = ViewBindings.findChildViewById(rootView, id);
      if (helloText == null) {
        break missingId;
      }

      id = R.id.ivChatBotIcon;
      CircleImageView ivChatBotIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChatBotIcon == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ShapeableImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.main_collapsing;
      CollapsingToolbarLayout mainCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (mainCollapsing == null) {
        break missingId;
      }

      id = R.id.main_header_content;
      RelativeLayout mainHeaderContent = ViewBindings.findChildViewById(rootView, id);
      if (mainHeaderContent == null) {
        break missingId;
      }

      id = R.id.page_container;
      FrameLayout pageContainer = ViewBindings.findChildViewById(rootView, id);
      if (pageContainer == null) {
        break missingId;
      }

      id = R.id.points;
      View points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.second_block;
      RelativeLayout secondBlock = ViewBindings.findChildViewById(rootView, id);
      if (secondBlock == null) {
        break missingId;
      }

      id = R.id.second_count;
      TextView secondCount = ViewBindings.findChildViewById(rootView, id);
      if (secondCount == null) {
        break missingId;
      }

      id = R.id.second_icon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.shimmer_avatar;
      LinearLayout shimmerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (shimmerAvatar == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.tasks;
      View tasks = ViewBindings.findChildViewById(rootView, id);
      if (tasks == null) {
        break missingId;
      }

      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.third_block;
      RelativeLayout thirdBlock = ViewBindings.findChildViewById(rootView, id);
      if (thirdBlock == null) {
        break missingId;
      }

      id = R.id.third_count;
      TextView thirdCount = ViewBindings.findChildViewById(rootView, id);
      if (thirdCount == null) {
        break missingId;
      }

      id = R.id.third_icon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      ShapeableImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_profile_container;
      RelativeLayout userProfileContainer = ViewBindings.findChildViewById(rootView, id);
      if (userProfileContainer == null) {
        break missingId;
      }

      id = R.id.user_progress_layout;
      LinearLayout userProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (userProgressLayout == null) {
        break missingId;
      }

      id = R.id.ynb_campaign_name;
      TextView ynbCampaignName = ViewBindings.findChildViewById(rootView, id);
      if (ynbCampaignName == null) {
        break missingId;
      }

      id = R.id.ynb_campaign_week;
      TranslatableCompatTextView ynbCampaignWeek = ViewBindings.findChildViewById(rootView, id);
      if (ynbCampaignWeek == null) {
        break missingId;
      }

      // Casts the root a second time for the private field; this is the same object already held
      // in coordinatorRoot.
      return new HomeHeaderBinding((CoordinatorLayout) rootView, appBarLayout, badges,
          btnNotifications, btnSearch, chatBot, coordinatorRoot, dailyInfoContainer, dailyInfoText,
          binding_featuredCommunities, firstBlock, firstCount, firstIcon, fragmentContainerWidgets,
          headerMenuContainer, helloText, ivChatBotIcon, logoImage, mainCollapsing,
          mainHeaderContent, pageContainer, points, secondBlock, secondCount, secondIcon,
          shimmerAvatar, shimmerViewContainer, tasks, textContainer, thirdBlock, thirdCount,
          thirdIcon, userAvatar, userProfileContainer, userProgressLayout, ynbCampaignName,
          ynbCampaignWeek);
    }
    // getResourceName gives the package-qualified name, so if hello_text were the first missing
    // view, the message would end in ":id/hello_text".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never gets a partly filled binding; only the first missing ID
    // in lookup order is named, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
