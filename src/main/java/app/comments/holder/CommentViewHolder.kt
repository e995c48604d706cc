/*
 * Binds one comment into a RecyclerView row: the author, a relative timestamp, the plain-text
 * content, like and flag counts with their icons, and action buttons whose visibility depends on
 * permission checks and on whether the current user wrote the comment. Services come from Koin,
 * while colors and drawables are resolved lazily once per holder and reused on every bind. The
 * constructor sets the static labels and tints, and bind runs per item, attaching fresh click
 * listeners that turn taps into CommentAction values for the onEvent callback. Replies go into a
 * nested CommentsAdapter, and its actions come back through onReplyAction before they reach the
 * same callback.
 */
package app.comments.holder

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.comment.ui.CommentAction
import app.comment.ui.CommentItem
import comments.ui.CommentsAdapter
import app.deeplink.htmlToPlainText
import app.deeplink.setSafeClickListener
import app.deeplink.srcAtopColorFilter
import app.ui.binding.CommentItemBinding
import app.util.formatRelative
import app.util.parseIsoToEpochSeconds
import com.melaleuca.android.R
import com.evrinex.core.comment.model.Comment
import com.evrinex.core.profile.model.Profile
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.data.user.manager.PermissionsManager
import com.evrinex.data.user.manager.UserDataManager
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * canModerate feeds the read-only and delete permission checks and is also passed to the nested
 * adapter as showReplies.
 */
class CommentViewHolder(
    private val canModerate: Boolean,
    itemView: View
) : RecyclerView.ViewHolder(itemView), KoinComponent {

    private val permissionsManager: PermissionsManager by inject()
    private val userDataManager: UserDataManager by inject()
    private val configurationsManager: ConfigurationsManager by inject()
    private val translationsManager: TranslationsManager by inject()

    private val binding = CommentItemBinding.bind(itemView)

    /**
     * Read once, on first access, so a configuration that arrives later does not change colors
     * already resolved here.
     */
    private val configuration by lazy {
        configurationsManager.configuration
    }

    /**
     * Uses the configured colorSecondary string when every link in the chain is non-null,
     * otherwise the brand_secondary resource.
     */
    private val secondaryColor by lazy {
        configuration?.config?.parameters?.colorSecondary?.value?.let {
            Color.parseColor(it)
        } ?: ContextCompat.getColor(itemView.context, R.color.brand_secondary)
    }
    /**
     * Resolved once per holder, on the first bind that needs it.
     */
    private val currentUserId by lazy { userDataManager.currentUser?.id }
    private val likeIcon by lazy {
        ContextCompat.getDrawable(
            itemView.context,
            R.drawable.ic_thumbs_up_outline
        )
    }
    /**
     * mutate() keeps the color filter on this drawable instance instead of tinting the shared
     * state of the same resource elsewhere.
     */
    private val likedIcon by lazy {
        ContextCompat.getDrawable(
            itemView.context,
            R.drawable.ic_thumbs_up_solid
        )?.mutate()?.apply {
            colorFilter = secondaryColor.srcAtopColorFilter()
        }
    }
    private val flaggedIcon by lazy {
        ContextCompat.getDrawable(
            itemView.context,
            R.drawable.ic_flag_filled
        )?.mutate()?.apply {
            colorFilter = secondaryColor.srcAtopColorFilter()
        }
    }
    private val flagIcon by lazy {
        ContextCompat.getDrawable(
            itemView.context,
            R.drawable.ic_flag
        )
    }

    /**
     * Initializers and init blocks run in textual order, so this block must stay below binding and
     * the lazies it reads, or setupViews would see an uninitialized binding.
     */
    init {
        setupViews()
    }

    private val locale by lazy {
        translationsManager.getParsedLocale()
    }

    private fun setupViews() = with(binding) {
        setLabels()
        replyButton.setTextColor(secondaryColor)
        showButton.apply {
            setTranslatedText(R.string.label_show, -1)
            setTextColor(secondaryColor)
            // Tint the end compound drawable
            compoundDrawablesRelative[2].colorFilter = secondaryColor.srcAtopColorFilter()

            // Reveals a flagged comment locally without sending an event; the next bind resets all
            // three views from the item's flags.
            setSafeClickListener {
                flaggedView.isVisible = false
                toolbarRoot.isVisible = true
                content.isVisible = true
            }
        }

        flaggedViewIcon.setColorFilter(secondaryColor)

        content.apply {
            setLinksClickable(true)
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    fun bind(
        item: Comment,
        replies: List<CommentItem>,
        onEvent: (CommentAction) -> Unit
    ) {
        bindAuthor(item.author)

        // False when no user is loaded or the comment has no author, so flag stays available and
        // own-comment delete does not apply.
        val isCurrentUser = currentUserId?.let { it == item.author?.id } ?: false
        updateActionVisibility(isCurrentUser)
        bindReplies(item, replies, onEvent)
        binding.timestamp.text = item.createdAt?.let {
            formatRelative(
                timestampSeconds = it.parseIsoToEpochSeconds(),
                locale = locale
            )
        }
        binding.flagsCount.text = item.flagsCount.toString()
        binding.likesCount.text = item.likesCount.toString()
        binding.content.text = item.content?.htmlToPlainText()

        // While uploading, the reply label changes and the action buttons below are disabled,
        // though they stay visible.
        binding.replyButton.setTranslatedText(
            if (item.isUploading)
                R.string.label_file_uploading
            else
                R.string.button_reply,
            -1
        )

        binding.iconLike.setImageDrawable(if (item.isLiked) likedIcon else likeIcon)
        binding.iconFlag.setImageDrawable(if (item.isFlagged) flaggedIcon else flagIcon)
        // Deleted wins over flagged. Deleted shows only deletedView; flagged but not deleted shows
        // only flaggedView; otherwise content and toolbar show.
        binding.content.isVisible = !(item.isDeleted || item.isFlagged)
        binding.deletedView.isVisible = item.isDeleted
        binding.flaggedView.isVisible = item.isFlagged && !item.isDeleted
        binding.toolbarRoot.isVisible = !(item.isDeleted || item.isFlagged)
        binding.replyButton.isEnabled = item.isUploading.not()
        binding.iconLikeRoot.isEnabled = item.isUploading.not()
        binding.iconFlagRoot.isEnabled = item.isUploading.not()
        binding.iconDeleteRoot.isEnabled = item.isUploading.not()

        // Listeners are replaced on every bind so a recycled holder always acts on the item it
        // currently shows.
        binding.iconLikeRoot.setSafeClickListener {
            onLikeClicked(onEvent, item)
        }
        binding.iconFlagRoot.setSafeClickListener {
            onFlagClicked(onEvent, item)
        }
        binding.iconDeleteRoot.setSafeClickListener {
            onDeleteClicked(onEvent, item)
        }
        binding.replyButton.setSafeClickListener {
            onReplyClicked(onEvent, item)
        }
    }

    private fun bindAuthor(
        profile: Profile?
    ) = with(binding) {
        authorName.text = profile?.fullName
        loadThumborImage(
            source = profile?.avatar,
            imageView = authorAvatar,
            width = authorAvatar.layoutParams.width,
            height = authorAvatar.layoutParams.height
        )
    }

    private fun updateActionVisibility(
        isCurrentUserComment: Boolean
    ) = with(binding) {
        // Visibility and the later tap check use different permissions, so the like control can be
        // shown but ignore taps.
        iconLikeRoot.isVisible = permissionsManager.isCommentLikeVisible()
        replyButton.isVisible = permissionsManager.isCommentsReadOnly(canModerate).not()
        iconFlagRoot.isVisible = permissionsManager.isFlagEnable() && !isCurrentUserComment
        // Shown for anyone allowed to delete all comments, or for the author when own-comment
        // deletion is permitted.
        iconDeleteRoot.isVisible =
            permissionsManager.canDeleteAllComments(canModerate) || (isCurrentUserComment && permissionsManager.canDeleteOwnComment(canModerate))
    }

    private fun setLabels() = with(binding) {
        moreCommentsTitle.setTranslatedText(R.string.ext_comment_comments_list_comments_collapsed_title, -1)
        flaggedMessage.setTranslatedText(R.string.label_flagged_comment, -1)
        labelDelete.setTranslatedText(R.string.button_delete, -1)
        deletedMessage.setTranslatedText(R.string.comment_title_comment_deleted, -1)
    }

    private fun bindReplies(
        comment: Comment,
        replies: List<CommentItem>,
        onEvent: (CommentAction) -> Unit
    ) = with(binding) {
        // Clears any spinner left by onShowMoreClicked once the parent is rebound.
        progressBar.isVisible = false
        // Example: childrenCount 3 and isExpanded false show the "more" row and hide rvReplies;
        // expanding flips both.
        val hasReplies = comment.childrenCount > 0 && !comment.isExpanded
        moreCommentsTitle.isVisible = hasReplies
        showMoreRoot.isVisible = hasReplies

        showMoreRoot.setSafeClickListener {
            onShowMoreClicked(onEvent, comment)
        }

        rvReplies.isVisible = comment.childrenCount > 0 && comment.isExpanded

        // A new layout manager and a new adapter are created on each bind rather than reused.
        rvReplies.layoutManager = LinearLayoutManager(
            itemView.context,
            RecyclerView.VERTICAL,
            false
        )

        val nestedAdapter = CommentsAdapter(
            showReplies = canModerate,
            onEvent = { action ->
                onReplyAction(onEvent, comment, action)
            }
        )

        // The adapter receives a new list built from each reply's copy().
        val list = replies.map { it.copy() }.toMutableList()
        nestedAdapter.submitList(list)
        rvReplies.adapter = nestedAdapter
    }

    private fun onShowMoreClicked(
        onEvent: (CommentAction) -> Unit,
        comment: Comment
    ) {
        // Swaps the title for the spinner at once; the spinner stays until the parent is bound
        // again.
        binding.moreCommentsTitle.isVisible = false
        binding.progressBar.isVisible = true
        onEvent(CommentAction.LoadReplies(commentHydraId = comment.hydraId))
    }

    private fun onReplyAction(
        onEvent: (CommentAction) -> Unit,
        comment: Comment,
        action: CommentAction
    ) {
        when (action) {
            is CommentAction.Dismiss -> {
                // Dismiss from a reply reloads this parent's replies rather than passing the
                // dismissal upward.
                onEvent(CommentAction.LoadReplies(commentHydraId = comment.hydraId))
            }

            is CommentAction.FlagClick -> {
                // The incoming action object is changed in place to carry the parent id before it
                // is forwarded.
                action.parentCommentId = comment.id
                onEvent(action)
            }

            is CommentAction.LikeClick -> {
                action.parentCommentId = comment.id
                onEvent(action)
            }

            is CommentAction.DeleteClick -> {
                action.parentCommentId = comment.id
                onEvent(action)
            }

            else -> onEvent(action)
        }
    }

    private fun onLikeClicked(
        onEvent: (CommentAction) -> Unit,
        comment: Comment,
    ) {
        // Taps are dropped silently when likes are not modifiable.
        if (permissionsManager.isCommentLikeModifiable()) {
            onEvent(CommentAction.LikeClick(commentId = comment.id))
        }
    }

    private fun onFlagClicked(
        onEvent: (CommentAction) -> Unit,
        comment: Comment,
    ) = onEvent(CommentAction.FlagClick(commentId = comment.id))

    private fun onDeleteClicked(
        onEvent: (CommentAction) -> Unit,
        comment: Comment,
    ) = onEvent(CommentAction.DeleteClick(commentId = comment.id))

    /**
     * A reply targets the thread root's hydraId when there is one, so replying to a reply stays in
     * the same thread.
     */
    private fun onReplyClicked(
        onEvent: (CommentAction) -> Unit,
        comment: Comment,
    ) = onEvent(
        CommentAction.ReplyClick(
            comment.threadHydraId ?: comment.hydraId
        )
    )
}
