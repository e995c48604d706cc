/*
 * Shows an outgoing chat message as a tinted bubble. The base ChatMessageViewHolder is given this
 * layout's body, avatar and like views, and its bind fills the text, avatar and likes. Then the
 * outgoing-bubble drawable is set behind the body text and tinted with the secondary color.
 */
package app.chat.ui

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import chat.items.ChatMessageItem
import com.melaleuca.android.R
import app.ui.binding.CommentItemBinding2
import de.hdodenhof.circleimageview.CircleImageView
import com.evrinex.core.chat.model.Message
import app.deeplink.srcAtopColorFilter

class ChatMessageItemViewHolder(itemView: View, onLikeClicked: (position: Int, message: Message) -> Unit) :
    ChatMessageViewHolder(itemView, onLikeClicked) {

    private val binding: CommentItemBinding2 = CommentItemBinding2.bind(itemView)
    override val bodyView: TextView = binding.bodyText
    override val avatarView: CircleImageView = binding.avatar
    override val likeView: RelativeLayout = binding.likeButton
    override val likesCountView: TextView = binding.likesCountText
    override val likeIconView: ImageView = binding.likeIcon

    /**
     * Loaded once per holder on first bind, and reused for every later bind of this holder.
     */
    private val background: Drawable? by lazy { ContextCompat.getDrawable(itemView.context, R.drawable.rd_chat_bubble_out) }

    override fun bind(item: ChatMessageItem) {
        with(binding) {
            // If the item has no message or no sender, the base bind stops early, but the bubble
            // and tint below are still applied.
            super.bind(item)
            bodyText.background = background
            // The tint is set on the shared drawable after it is attached, again on each bind,
            // using the lazily resolved secondaryColor.
            background?.colorFilter = secondaryColor.srcAtopColorFilter()
        }
    }
}
