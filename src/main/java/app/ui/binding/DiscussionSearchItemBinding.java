/*
 * Holds typed references to the views of the include_item_search_discussion layout: a
 * RelativeLayout root, two text views and a CircleImageView avatar. inflate builds the tree from
 * that layout and hands its root to bind, and bind can also wrap a tree inflated elsewhere. bind
 * looks up each child in a fixed order and stops at the first one missing, throwing a
 * NullPointerException that names its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DiscussionSearchItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView authorAndTimeText;

  @NonNull
  public final TextView postTitleText;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final CircleImageView userAvatar;

  private DiscussionSearchItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView authorAndTimeText, @NonNull TextView postTitleText,
      @NonNull RelativeLayout contentLayout, @NonNull CircleImageView userAvatar) {
    this.rootView = rootView;
    this.authorAndTimeText = authorAndTimeText;
    this.postTitleText = postTitleText;
    this.contentLayout = contentLayout;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscussionSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout parameters without adding
    // the view. The view is added below only when attachToParent is true, so bind always receives
    // the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.include_item_search_discussion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscussionSearchItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.author_and_time;
      TextView authorAndTimeText = ViewBindings.findChildViewById(rootView, id);
      if (authorAndTimeText == null) {
        break missingId;
      }

      id = R.id.post_title;
      TextView postTitleText = ViewBindings.findChildViewById(rootView, id);
      if (postTitleText == null) {
        break missingId;
      }

      // contentLayout is the root itself cast to RelativeLayout, not a child found by id, so it
      // and getRoot() return the same object and it needs no null check.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.user_avatar;
      CircleImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      return new DiscussionSearchItemBinding((RelativeLayout) rootView, authorAndTimeText,
          postTitleText, contentLayout, userAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
