/*
 * Binds the comment section layout to typed fields under a LinearLayout root, covering eleven
 * child views. inflate expands layout_view_comment, optionally adds it to parent, and passes the
 * inflated root to bind. bind looks up each id in turn, stops at the first one missing, and throws
 * with its resource name; when all are present it builds the binding with final references that
 * stay fixed to that view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewCommentBinding implements ViewBinding {
  /**
   * Private; holds the view passed to bind after the cast to LinearLayout, and is reachable only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentsCount;

  @NonNull
  public final RelativeLayout commentsCountContainer;

  @NonNull
  public final RecyclerView commentsList;

  @NonNull
  public final TranslatableCompatTextView commentsNavigation;

  @NonNull
  public final RelativeLayout commentsRoot;

  @NonNull
  public final TranslatableCompatTextView commentsTitle;

  @NonNull
  public final CircleImageView currentUserAvatar;

  /**
   * Typed as plain View, so bind accepts any view class under the dot id, and only generic View
   * methods are available through this field.
   */
  @NonNull
  public final View dot;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final RelativeLayout writeComment;

  @NonNull
  public final TranslatableCompatTextView writeCommentTitle;

  /**
   * Private; bind is its only caller, and it calls it only after all eleven lookups returned
   * non-null views.
   */
  private ViewCommentBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView commentsCount,
      @NonNull final RelativeLayout commentsCountContainer,
      @NonNull final RecyclerView commentsList,
      @NonNull final TranslatableCompatTextView commentsNavigation,
      @NonNull final RelativeLayout commentsRoot,
      @NonNull final TranslatableCompatTextView commentsTitle,
      @NonNull final CircleImageView currentUserAvatar, @NonNull final View dot,
      @NonNull final RelativeLayout headerContainer, @NonNull final RelativeLayout writeComment,
      @NonNull final TranslatableCompatTextView writeCommentTitle) {
    this.rootView = rootView;
    this.commentsCount = commentsCount;
    this.commentsCountContainer = commentsCountContainer;
    this.commentsList = commentsList;
    this.commentsNavigation = commentsNavigation;
    this.commentsRoot = commentsRoot;
    this.commentsTitle = commentsTitle;
    this.currentUserAvatar = currentUserAvatar;
    this.dot = dot;
    this.headerContainer = headerContainer;
    this.writeComment = writeComment;
    this.writeCommentTitle = writeCommentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the result as the layout's own root, which is the
    // view bind expects; parent, if given, only supplies layout params here.
    View root = inflater.inflate(R.layout.layout_view_comment, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced by
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommentBinding bind(@NonNull final View rootView) {
    int id;
    // A failed lookup breaks out of this block; id then holds the id of that lookup, which the
    // code after the block turns into a name.
    missingId: {
      id = R.id.comments_count;
      final TextView commentsCount = ViewBindings.findChildViewById(rootView, id);
      if(commentsCount == null) {
        break missingId;
      }
      id = R.id.comments_count_container;
      final RelativeLayout commentsCountContainer = ViewBindings.findChildViewById(rootView, id);
      if(commentsCountContainer == null) {
        break missingId;
      }
      id = R.id.comments_list;
      final RecyclerView commentsList = ViewBindings.findChildViewById(rootView, id);
      if(commentsList == null) {
        break missingId;
      }
      id = R.id.comments_navigation;
      final TranslatableCompatTextView commentsNavigation = ViewBindings.findChildViewById(rootView, id);
      if(commentsNavigation == null) {
        break missingId;
      }
      id = R.id.comments_root;
      final RelativeLayout commentsRoot = ViewBindings.findChildViewById(rootView, id);
      if(commentsRoot == null) {
        break missingId;
      }
      id = R.id.comments_title;
      final TranslatableCompatTextView commentsTitle = ViewBindings.findChildViewById(rootView, id);
      if(commentsTitle == null) {
        break missingId;
      }
      id = R.id.current_user_avatar;
      final CircleImageView currentUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if(currentUserAvatar == null) {
        break missingId;
      }
      id = R.id.dot;
      // Any view class is accepted here because the target type is View, so only absence of the id
      // can fail this step.
      final View dot = ViewBindings.findChildViewById(rootView, id);
      if(dot == null) {
        break missingId;
      }
      id = R.id.header_container;
      final RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if(headerContainer == null) {
        break missingId;
      }
      id = R.id.write_comment;
      final RelativeLayout writeComment = ViewBindings.findChildViewById(rootView, id);
      if(writeComment == null) {
        break missingId;
      }
      id = R.id.write_comment_title;
      final TranslatableCompatTextView writeCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if(writeCommentTitle == null) {
        break missingId;
      }
      // Runs only once every view is found; throws ClassCastException if the root passed to bind
      // is not a LinearLayout.
      return new ViewCommentBinding((LinearLayout) rootView, commentsCount, commentsCountContainer,
          commentsList, commentsNavigation, commentsRoot, commentsTitle, currentUserAvatar, dot,
          headerContainer, writeComment, writeCommentTitle);
    }
    // For example, a layout lacking write_comment fails after nine lookups succeed, and the
    // message ends in ":id/write_comment"; write_comment_title is then never checked.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
