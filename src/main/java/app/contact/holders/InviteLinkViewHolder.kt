/*
 * Renders the invite-link row in a contact's details list, choosing every visible part from the
 * contact's invite status: null (no invite yet), NEW, SENT or COMPLETED. bind first styles the
 * action button. bindEvent then sets the header, reminder, link card, validity date and delete
 * control. Finally bind wires the action button. Clicks leave the holder only as DetailsItemEvent
 * values passed to onEvent, and apart from the view binding it keeps no state between binds.
 */
package app.contact.holders

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.setSafeClickListener
import app.extensions.formatDate
import app.ui.binding.InvitationLinkBinding
import com.melaleuca.android.R
import com.evrinex.core.enrollment.model.InviteLink
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel
import com.evrinex.evrinex.bundleTorveFen.model.TodoStatus
import contactdetails.adapter.DetailsItemEvent
import java.util.Locale
import org.koin.core.component.KoinComponent
import contactprofile.ProfileListItem
import app.config.ColorScheme

class InviteLinkViewHolder(
    itemView: View,
    private val defaultDateFormat: String,
    private val colorScheme: ColorScheme,
    private val translationsManager: TranslationsManager,
    private val locale: Locale?,
    private val onEvent: (DetailsItemEvent) -> Unit,
) : RecyclerView.ViewHolder(itemView), KoinComponent {

    private val binding: InvitationLinkBinding = InvitationLinkBinding.bind(itemView)

    /**
     * Each step reads the status from event.contact on its own, and parts that a status does not
     * use are hidden rather than cleared.
     */
    fun bind(event: ProfileListItem.UserInviteLink) {
        bindActionButtonStyle(event)
        bindEvent(event)
        bindActionButton(event)
    }

    /**
     * NEW shows the reminder, link card and delete control, SENT shows only the card and delete
     * control, and null and COMPLETED hide all three.
     */
    private fun bindLinkVisibility(status: TodoStatus?) {
        binding.linkReminderText.visibility = if (status == TodoStatus.NEW) View.VISIBLE else View.GONE

        val isVisibleLink = status == TodoStatus.SENT || status == TodoStatus.NEW

        binding.invitationLinkCard.visibility = if (isVisibleLink) View.VISIBLE else View.GONE
        binding.deleteLinkLayout.visibility = if (isVisibleLink) View.VISIBLE else View.GONE
    }

    private fun onCopyLinkClick(view: View) {
        onEvent(DetailsItemEvent.CopyInvite)
    }

    private fun onDeleteLinkClick(view: View) {
        onEvent(DetailsItemEvent.DeleteInvitation)
    }

    private fun bindActionButton(event: ProfileListItem.UserInviteLink) {
        binding.actionButton.setSafeClickListener { onActionClick(event) }
    }

    /**
     * null asks to invite the contact, NEW or SENT shares the existing link, and COMPLETED makes
     * the button do nothing.
     */
    private fun onActionClick(event: ProfileListItem.UserInviteLink) {
        when (event.contact.getInviteStatus()) {
            null -> onEvent(DetailsItemEvent.InviteToApp)

            TodoStatus.COMPLETED -> {}

            else -> onEvent(DetailsItemEvent.ShareInvite)
        }
    }

    /**
     * SENT gets an outlined look, with a transparent fill and primaryColor icon and text; any
     * other status fills the button with primaryColor and uses primaryTextColor. Any non-null
     * status shows the share icon and null shows the add-person icon. The label is send for NEW,
     * resend for SENT, and invite-to-app for null or COMPLETED.
     */
    private fun bindActionButtonStyle(event: ProfileListItem.UserInviteLink) {
        val todoStatus = event.contact.getInviteStatus()
        val isSent = todoStatus == TodoStatus.SENT

        val backgroundColor =
            if (isSent) {
                ContextCompat.getColor(binding.root.context, android.R.color.transparent)
            } else {
                colorScheme.primaryColor()
            }

        val tintColor =
            ColorStateList.valueOf(
                if (isSent) colorScheme.primaryColor() else colorScheme.primaryTextColor(),
            )

        binding.actionButton.run {
            strokeColor = ColorStateList.valueOf(colorScheme.primaryColor())
            backgroundTintList = ColorStateList.valueOf(backgroundColor)
            iconTint = tintColor
            setTextColor(tintColor)
            setIconResource(
                if (todoStatus != null) R.drawable.ic_share_via_32dp else R.drawable.ic_add_person_21dp,
            )
            text =
                translationsManager.getTranslatedValue(
                    when (todoStatus) {
                        TodoStatus.NEW -> R.string.button_send_invitation_link
                        TodoStatus.SENT -> R.string.button_resend_invitation_link
                        else -> R.string.label_invite_to_app
                    },
                )
        }
    }

    /**
     * The label shows only when linkValidUntil is set. Its %until_date% placeholder becomes the
     * date formatted with defaultDateFormat and locale, and the text is set to null if formatDate
     * returns null.
     */
    private fun bindValidUntil(model: ContactUIModel) {
        binding.validUntilText.visibility =
            if (model.linkValidUntil != null) View.VISIBLE else View.GONE

        model.linkValidUntil?.let {
            binding.validUntilText.text =
                it.formatDate(defaultDateFormat, locale)?.let { formattedDate ->
                    translationsManager.getTranslatedValue(R.string.label_valid_until_date)
                        .replace("%until_date%", formattedDate)
                }
        }
    }

    /**
     * Runs only while the link card is visible, so status is NEW or SENT here. NEW puts the
     * contact's full name into the reminder, tints it with reminderColor and gives the card a
     * dimen_2 stroke in cardStrokeColor. SENT resets the stroke to n200 at dimen_1, undoing a NEW
     * style left on a reused holder.
     */
    private fun bindInvitationLink(model: ContactUIModel, status: TodoStatus?) {
        val inviteLink: InviteLink? = model.inviteLink
        binding.invitationLinkText.text = inviteLink?.uri

        if (status == TodoStatus.NEW) {
            binding.linkReminderText.text =
                translationsManager.getTranslatedValue(R.string.label_link_send_reminder)
                    .replace("%contact.full_name%", model.getFullName())
            binding.linkReminderText.setTextColor(colorScheme.reminderColor())
            TextViewCompat.setCompoundDrawableTintList(
                binding.linkReminderText,
                ColorStateList.valueOf(colorScheme.reminderColor()),
            )
            binding.invitationLinkCard.setStrokeColor(colorScheme.cardStrokeColor())
            binding.invitationLinkCard.setStrokeWidth(
                binding.root.resources.getDimensionPixelSize(R.dimen.dimen_2),
            )
        } else {
            binding.invitationLinkCard.setStrokeColor(
                ContextCompat.getColor(binding.root.context, R.color.n200),
            )
            binding.invitationLinkCard.setStrokeWidth(
                binding.root.resources.getDimensionPixelSize(R.dimen.dimen_1),
            )
        }
    }

    fun bindEvent(event: ProfileListItem.UserInviteLink) {
        val model = event.contact
        binding.copyLinkLayout.setSafeClickListener(::onCopyLinkClick)
        binding.deleteLinkLayout.setSafeClickListener(::onDeleteLinkClick)

        val todoStatus = model.getInviteStatus()
        bindLinkVisibility(todoStatus)
        bindValidUntil(model)
        // Reads the visibility that bindLinkVisibility has just set, so these two calls must stay
        // in this order.
        if (binding.invitationLinkCard.visibility == View.VISIBLE) bindInvitationLink(
            model,
            todoStatus,
        )

        // The when covers every status without an else. It yields a header string for null, NEW
        // and SENT, and null for COMPLETED, which hides the header; %contact.full_name% in the
        // chosen string becomes the contact's full name.
        when (todoStatus) {
            null -> R.string.label_link_enrollment
            TodoStatus.NEW -> R.string.label_link_new_reminder
            TodoStatus.SENT -> R.string.label_link_sent
            TodoStatus.COMPLETED -> null
        }.let {
            if (it == null) {
                binding.enrollmentHeaderLayout.visibility = View.GONE
            } else {
                binding.enrollmentHeaderLayout.visibility = View.VISIBLE
                binding.enrollmentText.text =
                    translationsManager.getTranslatedValue(it)
                        .replace("%contact.full_name%", model.getFullName())
            }
        }
    }
}
