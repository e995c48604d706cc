/*
 * Maps layout_activity_discussion_details onto typed final fields: 24 child views plus one nested
 * binding for the toolbar_with_title view. bind checks each id in a fixed order, wraps the
 * toolbar_with_title view with ToolbarLayoutBinding.bind, and then either constructs the binding
 * or throws with the name of the first id not found. Both inflate overloads end in bind, so a
 * binding made either way has passed the same checks. Each field is a reference into the one view
 * tree handed to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding to easier access widgets data
 * The class implements {@link ViewBinding} interface
 */
public final class DiscussionDetailsBinding implements ViewBinding {
  /**
   * Private; its type is RelativeLayout because bind casts the passed root to that class before
   * constructing the binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Bound by id exactly like the plain widgets; a view of another class under author_avatar is not
   * caught by a null check here.
   */
  @NonNull
  public final CircleImageView authorAvatar;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final LinearLayout defaultView;

  /**
   * bind only locates this WebView; nothing in this class loads content into it or configures it.
   */
  @NonNull
  public final WebView discussionContentPreview;

  @NonNull
  public final TextView discussionsTitle;

  @NonNull
  public final ImageView flagIcon;

  @NonNull
  public final RelativeLayout flagIconRoot;

  @NonNull
  public final TranslatableCompatTextView flaggedDescription;

  @NonNull
  public final TranslatableCompatTextView flaggedTitle;

  /**
   * Bound as a view only; this class neither adds nor looks up any fragment inside the container.
   */
  @NonNull
  public final FragmentContainerView fragmentContainerComments;

  @NonNull
  public final TextView likesCount;

  @NonNull
  public final ImageView likesIcon;

  @NonNull
  public final RelativeLayout likesIconRoot;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final LinearLayout postDefaultView;

  @NonNull
  public final RelativeLayout postFlaggedView;

  @NonNull
  public final TranslatableCompatTextView postShowButton;

  @NonNull
  public final TextView postTimestamp;

  /**
   * The scroll container is looked up under the root by id like any other child, not taken from
   * the root itself.
   */
  @NonNull
  public final NestedScrollView scrollParent;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final RelativeLayout shareIconRoot;

  /**
   * The shimmer container is held as its library type, so its own methods can be called without a
   * cast.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * A binding object rather than a view. Its contents come from calling ToolbarLayoutBinding.bind
   * on the toolbar_with_title view, so the toolbar's children are reached through this object.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarWithTitle;

  @NonNull
  public final FrameLayout webViewFullScreen;

  /**
   * Private; bind is its sole caller and passes the found views in the same order the fields are
   * declared, with the toolbar already wrapped as a ToolbarLayoutBinding.
   */
  private DiscussionDetailsBinding(@NonNull final RelativeLayout rootView,
      @NonNull final AppBarLayout appBarLayout, @NonNull final CircleImageView authorAvatar,
      @NonNull final TextView authorName, @NonNull final LinearLayout defaultView,
      @NonNull final WebView discussionContentPreview,
      @NonNull final TextView discussionsTitle, @NonNull final ImageView flagIcon,
      @NonNull final RelativeLayout flagIconRoot,
      @NonNull final TranslatableCompatTextView flaggedDescription,
      @NonNull final TranslatableCompatTextView flaggedTitle,
      @NonNull final FragmentContainerView fragmentContainerComments,
      @NonNull final TextView likesCount, @NonNull final ImageView likesIcon,
      @NonNull final RelativeLayout likesIconRoot, @NonNull final LinearLayout mainContent,
      @NonNull final LinearLayout postDefaultView,
      @NonNull final RelativeLayout postFlaggedView,
      @NonNull final TranslatableCompatTextView postShowButton,
      @NonNull final TextView postTimestamp, @NonNull final NestedScrollView scrollParent,
      @NonNull final ImageView shareIcon, @NonNull final RelativeLayout shareIconRoot,
      @NonNull final ShimmerFrameLayout shimmerViewContainer,
      @NonNull final ToolbarLayoutBinding toolbarWithTitle,
      @NonNull final FrameLayout webViewFullScreen) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.authorAvatar = authorAvatar;
    this.authorName = authorName;
    this.defaultView = defaultView;
    this.discussionContentPreview = discussionContentPreview;
    this.discussionsTitle = discussionsTitle;
    this.flagIcon = flagIcon;
    this.flagIconRoot = flagIconRoot;
    this.flaggedDescription = flaggedDescription;
    this.flaggedTitle = flaggedTitle;
    this.fragmentContainerComments = fragmentContainerComments;
    this.likesCount = likesCount;
    this.likesIcon = likesIcon;
    this.likesIconRoot = likesIconRoot;
    this.mainContent = mainContent;
    this.postDefaultView = postDefaultView;
    this.postFlaggedView = postFlaggedView;
    this.postShowButton = postShowButton;
    this.postTimestamp = postTimestamp;
    this.scrollParent = scrollParent;
    this.shareIcon = shareIcon;
    this.shareIconRoot = shareIconRoot;
    this.shimmerViewContainer = shimmerViewContainer;
    this.toolbarWithTitle = toolbarWithTitle;
    this.webViewFullScreen = webViewFullScreen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscussionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach. With a null parent the inflater has
    // nothing to derive layout params from, so the root element's layout_ attributes are not
    // applied as params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscussionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the inflater returns the inflated root, not parent; the
    // parent is still used to build layout params when it is non-null.
    View root = inflater.inflate(R.layout.layout_activity_discussion_details, parent, false);
    // When attachToParent is true, parent must not be null, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscussionDetailsBinding bind(@NonNull final View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id naming the view that was absent; falling
    // through to the end of the block never happens because the last step returns.
    missingId: {
      id = R.id.app_bar_layout;
      final AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if(appBarLayout == null) {
        break missingId;
      }
      id = R.id.author_avatar;
      final CircleImageView authorAvatar = ViewBindings.findChildViewById(rootView, id);
      if(authorAvatar == null) {
        break missingId;
      }
      id = R.id.author_name;
      final TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if(authorName == null) {
        break missingId;
      }
      id = R.id.default_view;
      final LinearLayout defaultView = ViewBindings.findChildViewById(rootView, id);
      if(defaultView == null) {
        break missingId;
      }
      id = R.id.discussion_content_preview;
      final WebView discussionContentPreview = ViewBindings.findChildViewById(rootView, id);
      if(discussionContentPreview == null) {
        break missingId;
      }
      id = R.id.discussions_title;
      final TextView discussionsTitle = ViewBindings.findChildViewById(rootView, id);
      if(discussionsTitle == null) {
        break missingId;
      }
      id = R.id.flag_icon;
      final ImageView flagIcon = ViewBindings.findChildViewById(rootView, id);
      if(flagIcon == null) {
        break missingId;
      }
      id = R.id.flag_icon_root;
      final RelativeLayout flagIconRoot = ViewBindings.findChildViewById(rootView, id);
      if(flagIconRoot == null) {
        break missingId;
      }
      id = R.id.flagged_description;
      final TranslatableCompatTextView flaggedDescription = ViewBindings.findChildViewById(rootView, id);
      if(flaggedDescription == null) {
        break missingId;
      }
      id = R.id.flagged_title;
      final TranslatableCompatTextView flaggedTitle = ViewBindings.findChildViewById(rootView, id);
      if(flaggedTitle == null) {
        break missingId;
      }
      id = R.id.fragment_container_comments;
      final FragmentContainerView fragmentContainerComments = ViewBindings.findChildViewById(rootView, id);
      if(fragmentContainerComments == null) {
        break missingId;
      }
      id = R.id.likes_count;
      final TextView likesCount = ViewBindings.findChildViewById(rootView, id);
      if(likesCount == null) {
        break missingId;
      }
      id = R.id.likes_icon;
      final ImageView likesIcon = ViewBindings.findChildViewById(rootView, id);
      if(likesIcon == null) {
        break missingId;
      }
      id = R.id.likes_icon_root;
      final RelativeLayout likesIconRoot = ViewBindings.findChildViewById(rootView, id);
      if(likesIconRoot == null) {
        break missingId;
      }
      id = R.id.main_content;
      final LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if(mainContent == null) {
        break missingId;
      }
      id = R.id.post_default_view;
      final LinearLayout postDefaultView = ViewBindings.findChildViewById(rootView, id);
      if(postDefaultView == null) {
        break missingId;
      }
      id = R.id.post_flagged_view;
      final RelativeLayout postFlaggedView = ViewBindings.findChildViewById(rootView, id);
      if(postFlaggedView == null) {
        break missingId;
      }
      id = R.id.post_show_button;
      final TranslatableCompatTextView postShowButton = ViewBindings.findChildViewById(rootView, id);
      if(postShowButton == null) {
        break missingId;
      }
      id = R.id.post_timestamp;
      final TextView postTimestamp = ViewBindings.findChildViewById(rootView, id);
      if(postTimestamp == null) {
        break missingId;
      }
      id = R.id.scroll_parent;
      final NestedScrollView scrollParent = ViewBindings.findChildViewById(rootView, id);
      if(scrollParent == null) {
        break missingId;
      }
      id = R.id.share_icon;
      final ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if(shareIcon == null) {
        break missingId;
      }
      id = R.id.share_icon_root;
      final RelativeLayout shareIconRoot = ViewBindings.findChildViewById(rootView, id);
      if(shareIconRoot == null) {
        break missingId;
      }
      id = R.id.shimmer_view_container;
      final ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if(shimmerViewContainer == null) {
        break missingId;
      }
      id = R.id.toolbar_with_title;
      // Fetched as a plain View because the field stores a binding wrapping it, not a widget type.
      final View toolbarWithTitle = ViewBindings.findChildViewById(rootView, id);
      if(toolbarWithTitle == null) {
        break missingId;
      }
      // The nested bind runs on the toolbar_with_title view, not on rootView, and it runs before
      // the web_view_full_screen lookup. Any exception it throws therefore surfaces ahead of a
      // missing web_view_full_screen.
      final ToolbarLayoutBinding binding_toolbarWithTitle = ToolbarLayoutBinding.bind(toolbarWithTitle);
      id = R.id.web_view_full_screen;
      final FrameLayout webViewFullScreen = ViewBindings.findChildViewById(rootView, id);
      if(webViewFullScreen == null) {
        break missingId;
      }
      // Reached after all 25 ids resolved; the cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new DiscussionDetailsBinding((RelativeLayout) rootView, appBarLayout, authorAvatar,
          authorName, defaultView, discussionContentPreview, discussionsTitle, flagIcon,
          flagIconRoot, flaggedDescription, flaggedTitle, fragmentContainerComments, likesCount,
          likesIcon, likesIconRoot, mainContent, postDefaultView, postFlaggedView,
          postShowButton, postTimestamp, scrollParent, shareIcon, shareIconRoot, shimmerViewContainer,
          binding_toolbarWithTitle, webViewFullScreen);
    }
    // Builds the error from the id of the first failed lookup. For example, an absent share_icon
    // produces a message ending in ":id/share_icon"; any views after it in the order are not
    // checked.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
