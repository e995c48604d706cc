/*
 * Binds a community search item whose root is a RelativeLayout, exposing a
 * SelectableRoundedImageView cover and two TextViews for community and group names. bind looks up
 * the three children by ID and then reuses the root itself as itemLayout. If a child is missing, a
 * NullPointerException names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.joooonho.SelectableRoundedImageView;
import com.melaleuca.android.R;

public final class IncludeItemSearchCommunityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SelectableRoundedImageView communityCover;

  @NonNull
  public final TextView communityName;

  @NonNull
  public final TextView groupName;

  /**
   * Not looked up by ID: bind fills it by casting rootView. It is therefore the same object as
   * rootView and the value getRoot() returns.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  private IncludeItemSearchCommunityBinding(@NonNull RelativeLayout rootView,
      @NonNull SelectableRoundedImageView communityCover, @NonNull TextView communityName,
      @NonNull TextView groupName, @NonNull RelativeLayout itemLayout) {
    this.rootView = rootView;
    this.communityCover = communityCover;
    this.communityName = communityName;
    this.groupName = groupName;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeItemSearchCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_item_search_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeItemSearchCommunityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in cover, community name, group name order, with id set first each time. For
    // example, if only group_name is absent, the message names group_name.
    missingId: {
      id = R.id.community_cover;
      SelectableRoundedImageView communityCover = ViewBindings.findChildViewById(rootView, id);
      if (communityCover == null) {
        break missingId;
      }

      id = R.id.community_name;
      TextView communityName = ViewBindings.findChildViewById(rootView, id);
      if (communityName == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      // This cast comes after all three lookups pass. A root that is not a RelativeLayout
      // therefore throws ClassCastException rather than the missing-ID error.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      return new IncludeItemSearchCommunityBinding((RelativeLayout) rootView, communityCover,
          communityName, groupName, itemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
