/*
 * Binds a chat message row through PostItemBinding, pointing the inherited view properties at the
 * binding's views. After the parent bind runs, the body gets a rounded bubble drawable tinted with
 * a src-atop color filter. The drawable and the color load lazily, once per holder.
 */
package app.chat.ui

import android.view.View
import androidx.core.content.ContextCompat
import app.deeplink.srcAtopColorFilter
import app.ui.binding.PostItemBinding
import chat.items.ChatMessageItem
import com.evrinex.core.chat.model.Message
import com.melaleuca.android.R

class ChatMessageViewHolder2(
    itemView: View,
    onLikeClicked: (position: Int, message: Message) -> Unit
) : ChatMessageViewHolder(itemView, onLikeClicked) {

    private val binding = PostItemBinding.bind(itemView)
    private val backgroundDrawable by lazy { ContextCompat.getDrawable(itemView.context, R.drawable.rounded_chat_bubble_rtl) }
    private val filterColor by lazy { ContextCompat.getColor(itemView.context, R.color.black_opacity_4) }

    override val bodyView get() = binding.body
    override val avatarView get() = binding.avatar
    override val likeView get() = binding.like
    override val likesCountView get() = binding.likesCount
    override val likeIconView get() = binding.likeIcon

    override fun bind(item: ChatMessageItem) {
        super.bind(item)

        binding.body.background = backgroundDrawable

        // The filter goes on the same cached drawable at each bind, so reapplying it only sets the
        // same color again.
        backgroundDrawable?.colorFilter = srcAtopColorFilter(filterColor)
    }
}
