/*
 * Base RecyclerView holder for chat messages, where each subclass supplies the five views. bind
 * fills the body from HTML, picks an avatar, shows the like count and state, and sends like taps
 * to the callback. Koin injects the configuration manager, current profile manager and HtmlUtils.
 * The configuration, user avatar, secondary color and both like icons are resolved lazily once per
 * holder, then reused on every bind.
 */
package app.chat.ui

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import chat.items.ChatMessageItem
import com.melaleuca.android.R
import com.evrinex.core.chat.model.Message
import com.evrinex.core.config.model.Configuration
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.profile.CurrentProfileManager
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import de.hdodenhof.circleimageview.CircleImageView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.util.HtmlUtils
import app.deeplink.DrawableStyles
import app.deeplink.srcAtopColorFilter

abstract class ChatMessageViewHolder(itemView: View, private val onLikeClicked: (position: Int, message: Message) -> Unit) :
    RecyclerView.ViewHolder(itemView), KoinComponent {

    private val configurationsManager: ConfigurationsManager by inject()
    private val configuration: Configuration? by lazy { configurationsManager.configuration }
    private val currentProfileManager: CurrentProfileManager by inject()
    /**
     * Read once, and used only when the user's own message has no avatar of its own.
     */
    private val currentUserAvatar: String? by lazy { currentProfileManager.getCurrentUser()?.avatar }

    abstract val bodyView: TextView
    abstract val avatarView: CircleImageView
    abstract val likeView: RelativeLayout
    abstract val likesCountView: TextView
    abstract val likeIconView: ImageView

    /**
     * Uses the configured colorSecondary string when every link in the chain is non-null, else the
     * brand_secondary resource. Color.parseColor throws IllegalArgumentException on a string it
     * cannot parse.
     */
    protected val secondaryColor: Int by lazy {
        configuration?.config?.parameters?.colorSecondary?.value?.let { Color.parseColor(it) }
            ?: ContextCompat.getColor(itemView.context, R.color.brand_secondary)
    }

    private val likedIcon: Drawable? by lazy {
        ContextCompat.getDrawable(
            itemView.context, R.drawable.rd_chat_liked
        )
    }

    private val unlikedIcon: Drawable? by lazy {
        ContextCompat.getDrawable(
            itemView.context, R.drawable.rd_chat_not_liked
        )
    }

    private val translator: HtmlUtils by inject()

    // Screen width in dp minus 120, converted to pixels
    private val maxTextWidth: Int
        get() {
            val displayMetrics = itemView.context.resources.displayMetrics
            // Example: 1080 px wide at density 3.0 gives 360 dp, minus 120 leaves 240 dp before
            // conversion.
            return DrawableStyles.dpToPx((displayMetrics.widthPixels / displayMetrics.density - 120).toInt())
        }

    open fun bind(item: ChatMessageItem) {
        // Returns before any view is touched, so a recycled holder keeps whatever it showed
        // before.
        val message = item.message ?: return
        val sender = message.sender ?: return

        bodyView.maxWidth = maxTextWidth
        bodyView.movementMethod = LinkMovementMethod.getInstance()

        // The text is replaced only when messageBody is non-null; the result is trimmed after HTML
        // conversion.
        message.messageBody?.let { bodyView.text = translator.toSpanned(it).trim() }


        // Example: own message with a null sender avatar shows currentUserAvatar; any other
        // message shows sender.avatar, even if null.
        val senderAvatar = if (item.isMyMessage && sender.avatar == null) {
            currentUserAvatar
        } else {
            sender.avatar
        }

        loadThumborImage(senderAvatar, avatarView, avatarView.layoutParams.width, avatarView.layoutParams.height)

        // The count is hidden when it is zero or less, but its text is still set.
        likesCountView.visibility = if (message.likesCount > 0) View.VISIBLE else View.GONE
        likesCountView.text = message.likesCount.toString()

        likeIconView.setImageDrawable(if (message.isLiked) likedIcon else unlikedIcon)
        likeView.visibility = if (item.likesEnabled) View.VISIBLE else View.GONE


        // Only likedIcon is tinted; unlikedIcon keeps its own colors.
        likedIcon?.colorFilter = secondaryColor.srcAtopColorFilter()

        // Taps alternate: the first tap calls onLikeClicked with the current adapter position and
        // sets isDisabled, the second only clears it, and the third calls again.
        likeView.setOnClickListener {

            if (!message.isDisabled) {
                onLikeClicked(bindingAdapterPosition, message)

            }
            message.isDisabled = !message.isDisabled
        }
    }
}
