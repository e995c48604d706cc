/*
 * Fills one user row with avatar, name, optional level title and a message button, and turns
 * clicks into DashboardEvent values for the supplied callback. The translations and permissions
 * managers come from Koin injection. The two button labels are translated lazily, once per holder.
 * The button label and its visibility both depend on the contact card's communication methods, and
 * visibility also depends on the conversation URL. Profile clicks are filtered by a permission
 * check made at click time.
 */
package dashboard.viewholder

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.setSafeClickListener
import app.ui.binding.UserItemBinding2
import com.melaleuca.android.R
import com.evrinex.core.dashboard.model.DashboardUser
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.data.user.manager.PermissionsManager
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import app.ui.event.DashboardEvent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DashboardUserViewHolder(
    itemView: View,
    private val onEvent: (DashboardEvent) -> Unit,
) : RecyclerView.ViewHolder(itemView), KoinComponent {

    private val translationsManager by inject<TranslationsManager>()
    private val permissionsManager by inject<PermissionsManager>()

    private val binding = UserItemBinding2.bind(itemView)
    private val contactLabel by lazy {
        translationsManager.getTranslatedValue(R.string.label_contact)
    }
    private val messageLabel by lazy {
        translationsManager.getTranslatedValue(R.string.label_message)
    }

    fun bind(dashboardUser: DashboardUser) {
        loadThumborImage(
            dashboardUser.avatar,
            binding.ivAvatar,
            binding.ivAvatar.layoutParams.width,
            binding.ivAvatar.layoutParams.height
        )
        // Blank parts are trimmed away, e.g. firstName "Ana" with lastName "" gives "Ana " and
        // then "Ana".
        binding.tvName.text = listOf(dashboardUser.firstName, dashboardUser.lastName).joinToString(" ").trim()
        // The text is still assigned when hidden, which clears any level left over from a recycled
        // row.
        binding.tvLevel.isVisible = dashboardUser.levelTitle != null
        binding.tvLevel.text = dashboardUser.levelTitle
        // With no communication methods the button reads as message and is shown only if a
        // conversation URL exists; with any methods it reads as contact.
        binding.btnMessage.text = if (dashboardUser.contactCard?.communicationMethods.isNullOrEmpty()) {
            messageLabel
        } else {
            contactLabel
        }
        // Both labels send the same contact event; the receiver decides between contact methods
        // and conversation.
        binding.btnMessage.setSafeClickListener {
            emitMessageEvent(dashboardUser, it)
        }
        // Shown only when the user can be reached by a contact method or a conversation
        binding.btnMessage.isVisible = !dashboardUser.contactCard?.communicationMethods.isNullOrEmpty() || dashboardUser.conversationUrl != null
        binding.root.setSafeClickListener { emitProfileClick(dashboardUser, it) }
    }

    private fun emitMessageEvent(item: DashboardUser, view: View) {
        onEvent.invoke(DashboardEvent.OnContactUserClick(item))
    }

    private fun emitProfileClick(item: DashboardUser, view: View) {
        // Checked on each click rather than at bind time; without the permission the click does
        // nothing.
        if (permissionsManager.canReadOtherProfile()) {
            onEvent.invoke(DashboardEvent.OnProfileClick(item.userId))
        }
    }
}
