/*
 * Holds typed references to the views of R.layout.layout_fragment_chats: the RelativeLayout root,
 * seven children found directly, and a nested ToolbarLayoutBinding for the included toolbar.
 * inflate creates the tree and delegates to bind. bind checks each id in order, throws naming the
 * first one absent, and otherwise builds the binding with every reference fixed. The toolbar is
 * the one entry stored as another binding rather than as a view, so its inner views are reached
 * through includedToolbar.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

public final class LayoutFragmentChatsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView chatsList;

  @NonNull
  public final FloatingActionButton createChatButton;

  @NonNull
  public final ImageView emptyContentImage;

  @NonNull
  public final RelativeLayout emptyContentRoot;

  @NonNull
  public final TranslatableCompatTextView emptyContentTitle;

  /**
   * This field is a binding, not a view. bind wraps the view found under included_toolbar, so the
   * include's root and inner views are reached through this object.
   */
  @NonNull
  public final ToolbarLayoutBinding includedToolbar;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  private LayoutFragmentChatsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView chatsList,
      @NonNull FloatingActionButton createChatButton, @NonNull ImageView emptyContentImage,
      @NonNull RelativeLayout emptyContentRoot,
      @NonNull TranslatableCompatTextView emptyContentTitle,
      @NonNull ToolbarLayoutBinding includedToolbar,
      @NonNull ShimmerFrameLayout shimmerViewContainer) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.chatsList = chatsList;
    this.createChatButton = createChatButton;
    this.emptyContentImage = emptyContentImage;
    this.emptyContentRoot = emptyContentRoot;
    this.emptyContentTitle = emptyContentTitle;
    this.includedToolbar = includedToolbar;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching and then adds the root by hand when asked. parent still supplies
   * the layout params for the root, and it must be non-null when attachToParent is true.
   */
  @NonNull
  public static LayoutFragmentChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_fragment_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentChatsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A failed lookup jumps past the return to the throw, with id naming the view that was
    // missing. For example, if app_bar_layout is present but chats_list is absent, chats_list is
    // reported and no later id is checked.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.chats_list;
      RecyclerView chatsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (chatsList == null) {
        break missingId;
      }

      id = R.id.create_chat_button;
      FloatingActionButton createChatButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (createChatButton == null) {
        break missingId;
      }

      id = R.id.empty_content_image;
      ImageView emptyContentImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyContentImage == null) {
        break missingId;
      }

      id = R.id.empty_content_root;
      RelativeLayout emptyContentRoot = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyContentRoot == null) {
        break missingId;
      }

      id = R.id.empty_content_title;
      TranslatableCompatTextView emptyContentTitle = (TranslatableCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyContentTitle == null) {
        break missingId;
      }

      id = R.id.included_toolbar;
      // There is no cast here because the include's root is wrapped rather than used directly. The
      // null check comes before ToolbarLayoutBinding.bind, so a missing include is reported by
      // this method with included_toolbar as the id.
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      // The include is bound before shimmer_view_container is looked up. If this call throws, that
      // exception surfaces before a missing shimmer view would be reported.
      ToolbarLayoutBinding binding_includedToolbar = ToolbarLayoutBinding.bind(includedToolbar);

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The root cast to RelativeLayout happens
      // here, after the children are checked.
      return new LayoutFragmentChatsBinding((RelativeLayout) rootView, appBarLayout, chatsList,
          createChatButton, emptyContentImage, emptyContentRoot, emptyContentTitle,
          binding_includedToolbar, shimmerViewContainer);
    }
    // getResourceName turns the failed id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
