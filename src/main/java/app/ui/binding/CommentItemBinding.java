/*
 * Holds typed references to the 31 child views of a comment row whose root is a ConstraintLayout,
 * so callers reach each view through a field instead of repeated id lookups. The static bind
 * method is the only way to build an instance: it looks every view up under a given root in a
 * fixed order, stops at the first one it cannot find and throws, and otherwise hands all
 * references to the private constructor. The class offers bind but no inflate, so the root must be
 * inflated elsewhere and then passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Final, with a private constructor, so instances come only from bind; every field is final and
 * set once there, so a binding never points at different views after it is created.
 */
public final class CommentItemBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, which returns it typed as
   * ConstraintLayout rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView authorAvatar;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TranslatableCompatTextView content;

  /**
   * defaultView, deletedView and flaggedView are three separate LinearLayouts; the binding changes
   * no visibility itself, so which of them shows is decided entirely by the code that uses this
   * binding.
   */
  @NonNull
  public final LinearLayout defaultView;

  @NonNull
  public final TranslatableCompatTextView deletedMessage;

  @NonNull
  public final LinearLayout deletedView;

  @NonNull
  public final ImageView deletedViewIcon;

  @NonNull
  public final TranslatableCompatTextView flaggedMessage;

  @NonNull
  public final LinearLayout flaggedView;

  @NonNull
  public final ImageView flaggedViewIcon;

  @NonNull
  public final TextView flagsCount;

  @NonNull
  public final ImageView iconDelete;

  @NonNull
  public final RelativeLayout iconDeleteRoot;

  @NonNull
  public final ImageView iconFlag;

  @NonNull
  public final RelativeLayout iconFlagRoot;

  @NonNull
  public final ImageView iconLike;

  @NonNull
  public final RelativeLayout iconLikeRoot;

  @NonNull
  public final TranslatableCompatTextView labelDelete;

  @NonNull
  public final TextView likesCount;

  @NonNull
  public final LinearLayout mainContentRot;

  @NonNull
  public final TranslatableCompatTextView moreCommentsTitle;

  @NonNull
  public final RelativeLayout moreCommentsTitleHolder;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TranslatableCompatTextView replyButton;

  /**
   * A nested RecyclerView inside the row; the binding only holds the reference, so its adapter and
   * layout manager must be set by whoever uses the binding.
   */
  @NonNull
  public final RecyclerView rvReplies;

  @NonNull
  public final TranslatableCompatTextView showButton;

  @NonNull
  public final View showMoreBottomDivider;

  @NonNull
  public final LinearLayout showMoreRoot;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final LinearLayout toolbarRoot;

  /**
   * Parameters follow the same order as the field declarations and as the argument list in bind;
   * adding a view means changing all three in step, because every argument is a positional
   * reference whose type must match.
   */
  private CommentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView authorAvatar, @NonNull TextView authorName,
      @NonNull View bottomDivider, @NonNull TranslatableCompatTextView content,
      @NonNull LinearLayout defaultView, @NonNull TranslatableCompatTextView deletedMessage,
      @NonNull LinearLayout deletedView, @NonNull ImageView deletedViewIcon,
      @NonNull TranslatableCompatTextView flaggedMessage, @NonNull LinearLayout flaggedView,
      @NonNull ImageView flaggedViewIcon, @NonNull TextView flagsCount,
      @NonNull ImageView iconDelete, @NonNull RelativeLayout iconDeleteRoot,
      @NonNull ImageView iconFlag, @NonNull RelativeLayout iconFlagRoot,
      @NonNull ImageView iconLike, @NonNull RelativeLayout iconLikeRoot,
      @NonNull TranslatableCompatTextView labelDelete, @NonNull TextView likesCount,
      @NonNull LinearLayout mainContentRot, @NonNull TranslatableCompatTextView moreCommentsTitle,
      @NonNull RelativeLayout moreCommentsTitleHolder, @NonNull ProgressBar progressBar,
      @NonNull TranslatableCompatTextView replyButton, @NonNull RecyclerView rvReplies,
      @NonNull TranslatableCompatTextView showButton, @NonNull View showMoreBottomDivider,
      @NonNull LinearLayout showMoreRoot, @NonNull TextView timestamp,
      @NonNull LinearLayout toolbarRoot) {
    // No null checks are made here; bind returns before reaching the constructor if any lookup
    // came back null, so every argument is already known to be non-null.
    this.rootView = rootView;
    this.authorAvatar = authorAvatar;
    this.authorName = authorName;
    this.bottomDivider = bottomDivider;
    this.content = content;
    this.defaultView = defaultView;
    this.deletedMessage = deletedMessage;
    this.deletedView = deletedView;
    this.deletedViewIcon = deletedViewIcon;
    this.flaggedMessage = flaggedMessage;
    this.flaggedView = flaggedView;
    this.flaggedViewIcon = flaggedViewIcon;
    this.flagsCount = flagsCount;
    this.iconDelete = iconDelete;
    this.iconDeleteRoot = iconDeleteRoot;
    this.iconFlag = iconFlag;
    this.iconFlagRoot = iconFlagRoot;
    this.iconLike = iconLike;
    this.iconLikeRoot = iconLikeRoot;
    this.labelDelete = labelDelete;
    this.likesCount = likesCount;
    this.mainContentRot = mainContentRot;
    this.moreCommentsTitle = moreCommentsTitle;
    this.moreCommentsTitleHolder = moreCommentsTitleHolder;
    this.progressBar = progressBar;
    this.replyButton = replyButton;
    this.rvReplies = rvReplies;
    this.showButton = showButton;
    this.showMoreBottomDivider = showMoreBottomDivider;
    this.showMoreRoot = showMoreRoot;
    this.timestamp = timestamp;
    this.toolbarRoot = toolbarRoot;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind, narrowed from the View return type
   * of ViewBinding, so callers can use ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves all 31 views under rootView. Each lookup assigns id first and breaks out of the
   * labeled block on null, so after the block id holds exactly the first id that failed. For
   * example, if author_avatar and author_name are found but bottom_divider is not, the exception
   * names bottom_divider and the later ids are never checked.
   */
  @NonNull
  public static CommentItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The labeled block is a single failure exit: the success path returns from inside it, so
    // control only gets past its end through a break.
    missingId: {
      id = R.id.author_avatar;
      // findChildViewById searches below rootView, and its generic return type is inferred from
      // the variable, so a view with the right id but a different class fails here with a
      // ClassCastException rather than a null.
      CircleImageView authorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (authorAvatar == null) {
        break missingId;
      }

      id = R.id.author_name;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // This id comes from a separate resources class, not the R imported above; the layout must
      // tag the view with that library id, or this lookup returns null and bind throws.
      id = com.evrinex.core.R.id.content;
      TranslatableCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.default_view;
      LinearLayout defaultView = ViewBindings.findChildViewById(rootView, id);
      if (defaultView == null) {
        break missingId;
      }

      id = R.id.deleted_message;
      TranslatableCompatTextView deletedMessage = ViewBindings.findChildViewById(rootView, id);
      if (deletedMessage == null) {
        break missingId;
      }

      id = R.id.deleted_view;
      LinearLayout deletedView = ViewBindings.findChildViewById(rootView, id);
      if (deletedView == null) {
        break missingId;
      }

      id = R.id.deleted_view_icon;
      ImageView deletedViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (deletedViewIcon == null) {
        break missingId;
      }

      id = R.id.flagged_message;
      TranslatableCompatTextView flaggedMessage = ViewBindings.findChildViewById(rootView, id);
      if (flaggedMessage == null) {
        break missingId;
      }

      id = R.id.flagged_view;
      LinearLayout flaggedView = ViewBindings.findChildViewById(rootView, id);
      if (flaggedView == null) {
        break missingId;
      }

      id = R.id.flagged_view_icon;
      ImageView flaggedViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (flaggedViewIcon == null) {
        break missingId;
      }

      id = R.id.flags_count;
      TextView flagsCount = ViewBindings.findChildViewById(rootView, id);
      if (flagsCount == null) {
        break missingId;
      }

      id = R.id.icon_delete;
      ImageView iconDelete = ViewBindings.findChildViewById(rootView, id);
      if (iconDelete == null) {
        break missingId;
      }

      id = R.id.icon_delete_root;
      RelativeLayout iconDeleteRoot = ViewBindings.findChildViewById(rootView, id);
      if (iconDeleteRoot == null) {
        break missingId;
      }

      id = R.id.icon_flag;
      ImageView iconFlag = ViewBindings.findChildViewById(rootView, id);
      if (iconFlag == null) {
        break missingId;
      }

      id = R.id.icon_flag_root;
      RelativeLayout iconFlagRoot = ViewBindings.findChildViewById(rootView, id);
      if (iconFlagRoot == null) {
        break missingId;
      }

      id = R.id.icon_like;
      ImageView iconLike = ViewBindings.findChildViewById(rootView, id);
      if (iconLike == null) {
        break missingId;
      }

      id = R.id.icon_like_root;
      RelativeLayout iconLikeRoot = ViewBindings.findChildViewById(rootView, id);
      if (iconLikeRoot == null) {
        break missingId;
      }

      id = R.id.label_delete;
      TranslatableCompatTextView labelDelete = ViewBindings.findChildViewById(rootView, id);
      if (labelDelete == null) {
        break missingId;
      }

      id = R.id.likes_count;
      TextView likesCount = ViewBindings.findChildViewById(rootView, id);
      if (likesCount == null) {
        break missingId;
      }

      id = R.id.main_content_rot;
      LinearLayout mainContentRot = ViewBindings.findChildViewById(rootView, id);
      if (mainContentRot == null) {
        break missingId;
      }

      id = R.id.more_comments_title;
      TranslatableCompatTextView moreCommentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (moreCommentsTitle == null) {
        break missingId;
      }

      id = R.id.more_comments_title_holder;
      RelativeLayout moreCommentsTitleHolder = ViewBindings.findChildViewById(rootView, id);
      if (moreCommentsTitleHolder == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reply_button;
      TranslatableCompatTextView replyButton = ViewBindings.findChildViewById(rootView, id);
      if (replyButton == null) {
        break missingId;
      }

      id = R.id.rv_replies;
      RecyclerView rvReplies = ViewBindings.findChildViewById(rootView, id);
      if (rvReplies == null) {
        break missingId;
      }

      id = R.id.show_button;
      TranslatableCompatTextView showButton = ViewBindings.findChildViewById(rootView, id);
      if (showButton == null) {
        break missingId;
      }

      id = R.id.show_more_bottom_divider;
      View showMoreBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (showMoreBottomDivider == null) {
        break missingId;
      }

      id = R.id.show_more_root;
      LinearLayout showMoreRoot = ViewBindings.findChildViewById(rootView, id);
      if (showMoreRoot == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.toolbar_root;
      LinearLayout toolbarRoot = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRoot == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens last, so a root of another type throws
      // ClassCastException only after every child lookup has succeeded.
      return new CommentItemBinding((ConstraintLayout) rootView, authorAvatar, authorName,
          bottomDivider, content, defaultView, deletedMessage, deletedView, deletedViewIcon,
          flaggedMessage, flaggedView, flaggedViewIcon, flagsCount, iconDelete, iconDeleteRoot,
          iconFlag, iconFlagRoot, iconLike, iconLikeRoot, labelDelete, likesCount, mainContentRot,
          moreCommentsTitle, moreCommentsTitleHolder, progressBar, replyButton, rvReplies,
          showButton, showMoreBottomDivider, showMoreRoot, timestamp, toolbarRoot);
    }
    // Reached only through a break; getResourceName turns the int id into its full name, in the
    // form package:id/name, so the message identifies the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, so callers never receive a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
