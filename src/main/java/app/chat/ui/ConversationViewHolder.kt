package app.chat.ui

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melaleuca.android.R
import app.ui.binding.ChatItemBinding
import com.evrinex.core.chat.model.Conversation
import com.evrinex.core.config.model.Configuration
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.data.user.manager.UserDataManager
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import org.jsoup.Jsoup
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.util.formatRelative
import app.util.parseIsoToEpochSeconds
import app.deeplink.DrawableStyles
import java.util.Locale

/**
 * One conversation row in the chat list. Clicks report only the conversation id.
 */
class ConversationViewHolder(itemView: View, private val onConversationClicked: (conversationId: Long) -> Unit) : RecyclerView.ViewHolder(itemView),
    KoinComponent {
    private val configurationsManager: ConfigurationsManager by inject()
    private val configuration: Configuration? by lazy { configurationsManager.configuration }
    private val translationsManager: TranslationsManager by inject()
    private val locale: Locale by lazy { translationsManager.getParsedLocale() }
    private val userDataManager: UserDataManager by inject()
    private val currentUserId: Long? by lazy { userDataManager.currentUser?.id }

    val secondaryColor: Int by lazy {
        configuration?.config?.parameters?.colorSecondary?.value?.let { Color.parseColor(it) }
            ?: ContextCompat.getColor(itemView.context, R.color.brand_secondary)
    }

    private val binding: ChatItemBinding = ChatItemBinding.bind(itemView)

    fun bind(item: Conversation) {
        with(binding) {
            val participants = item.participants
            val lastMessage = item.lastMessage

            // Exactly two participants means a one-to-one chat; more than two switches to the
            // group avatar grid.
            val isGroup = participants.size > 2

            avatar.visibility = if (!isGroup) View.VISIBLE else View.GONE

            groupAvatarHolder.visibility = if (isGroup) View.VISIBLE else View.GONE

            if (!isGroup) {
                // If no participant differs from the current user, bind stops here. The text,
                // timestamp and click listener then stay from the previously bound item.
                val participant = participants.firstOrNull { it.id != currentUserId } ?: return
                name.text = participant.fullName

                loadThumborImage(participant.avatar, avatar, avatar.layoutParams.width, avatar.layoutParams.height)
            } else {
                name.setText(R.string.label_groups)

                // Only the first four participants get an avatar slot; later indexes are skipped.
                participants.forEachIndexed { index, participant ->
                    val imageView = when (index) {
                        0 -> avatarTopLeft
                        1 -> avatarTopRight
                        2 -> avatarBottomLeft
                        3 -> avatarBottomRight
                        else -> null
                    } ?: return@forEachIndexed
                    loadThumborImage(participant.avatar, imageView, imageView.layoutParams.width, imageView.layoutParams.height)
                }
            }

            // Jsoup reduces the HTML body to its plain text. A missing last message or body yields
            // an empty string.
            binding.lastMessage.text = Jsoup.parse(lastMessage?.messageBody.orEmpty()).text()

            // The timestamp stays blank when there is no last message or no createdAt.
            timeStamp.text = lastMessage?.createdAt?.let { formatRelative(it.parseIsoToEpochSeconds(), locale) } ?: ""

            // If the sender id and currentUserId are both null, they compare equal and the icon is
            // shown.
            messageIcon.visibility = if (lastMessage?.sender?.id == currentUserId) View.VISIBLE else View.GONE

            messageReadMarkIcon.visibility =
                if (item.unreadMessagesCount > 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // Tints the unread marker's background with the configured secondary colour.
            DrawableStyles.mutateStrokeFill(messageReadMarkIcon.background, secondaryColor, 0)

            root.setOnClickListener {
                onConversationClicked(item.id)
            }
        }

    }
}
