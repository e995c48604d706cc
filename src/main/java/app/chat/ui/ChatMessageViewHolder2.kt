package app.chat.ui

import android.view.View
import androidx.core.content.ContextCompat
import app.deeplink.srcAtopColorFilter
import app.ui.binding.PostItemBinding
import chat.items.ChatMessageItem
import com.melaleuca.android.R

class ChatMessageViewHolder2(
    itemView: View,
    onLikeClicked: (ChatMessageItem, Int) -> Unit
) : ChatMessageViewHolder(itemView, onLikeClicked) {

    private val binding = PostItemBinding.bind(itemView)
    /**
     * Loaded once per holder and reused on every bind. The type is nullable, so later uses go
     * through safe calls.
     */
    private val backgroundDrawable by lazy { ContextCompat.getDrawable(itemView.context, app.actions.R.drawable.rounded_chat_bubble_rtl) }
    private val filterColor by lazy { ContextCompat.getColor(itemView.context, R.color.black_opacity_4) }

    override fun getBodyView() = binding.body
    override fun getAvatarView() = binding.avatar
    override fun getLikeView() = binding.like
    override fun getLikesCountView() = binding.likesCount
    override fun getLikeIconView() = binding.likeIcon

    override fun bindChatItem(chatItem: ChatMessageItem) {
        super.bindChatItem(chatItem)

        binding.body.background = backgroundDrawable

        // Re-applied on every bind to the same shared drawable instance. If the drawable is null,
        // nothing is tinted.
        backgroundDrawable?.colorFilter = srcAtopColorFilter(filterColor)
    }
}
