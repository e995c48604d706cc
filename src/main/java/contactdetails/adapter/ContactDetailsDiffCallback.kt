package contactdetails.adapter

import androidx.recyclerview.widget.DiffUtil
import contactprofile.ProfileListItem as ContactDetailsItem
import contactprofile.ProfileListItem.ActivityStory
import contactprofile.ProfileListItem.ContactTodo
import contactprofile.ProfileListItem.EnrollmentEvent
import contactprofile.ProfileListItem.UserAboutHeader
import contactprofile.ProfileListItem.UserAboutValue
import contactprofile.ProfileListItem.UserHeader
import contactprofile.ProfileListItem.UserInviteLink

class ContactDetailsDiffCallback : DiffUtil.ItemCallback<ContactDetailsItem>() {
    override fun areItemsTheSame(oldItem: ContactDetailsItem, newItem: ContactDetailsItem): Boolean = isSameItem(oldItem, newItem)

    override fun areContentsTheSame(oldItem: ContactDetailsItem, newItem: ContactDetailsItem): Boolean = isSameContent(oldItem, newItem)

    override fun getChangePayload(oldItem: ContactDetailsItem, newItem: ContactDetailsItem): Any = buildPayload(oldItem, newItem)

    /**
     * Header, about header and invite link use their own matching functions. Every other type, and
     * any pair of different types, falls back to equals.
     */
    private fun isSameItem(old: ContactDetailsItem, new: ContactDetailsItem): Boolean {
        return if (old is UserHeader && new is UserHeader) {
            old.isSameHeader(new)
        } else if (old is UserAboutHeader && new is UserAboutHeader) {
            old.isSameAbout(new)
        } else if (old is UserInviteLink && new is UserInviteLink) {
            old.isSameLink(new)
        } else {
            old == new
        }
    }

    /**
     * Headers and the invite link compare their full data. Other types compare only ids, type or
     * class, not the full data.
     */
    private fun isSameContent(oldItem: ContactDetailsItem, newItem: ContactDetailsItem): Boolean = when {
        oldItem is UserHeader && newItem is UserHeader -> {
            oldItem == newItem
        }

        oldItem is UserAboutHeader && newItem is UserAboutHeader -> {
            oldItem == newItem
        }

        oldItem is UserInviteLink && newItem is UserInviteLink -> {
            oldItem == newItem
        }

        oldItem is ActivityStory && newItem is ActivityStory -> {
            oldItem.event.id == newItem.event.id
        }

        oldItem is EnrollmentEvent && newItem is EnrollmentEvent -> {
            oldItem.event.id == newItem.event.id
        }

        oldItem is ContactTodo && newItem is ContactTodo -> {
            oldItem.todoUIModel.id == newItem.todoUIModel.id
        }

        oldItem is UserAboutValue && newItem is UserAboutValue -> {
            oldItem.type == newItem.type
        }

        else -> {
            // Any remaining same-class pair, such as two Divider rows, counts as unchanged, so it
            // never gets a payload.
            oldItem::class.java == newItem::class.java
        }
    }

    private fun buildPayload(oldItem: ContactDetailsItem, newItem: ContactDetailsItem): Any {
        return if (oldItem is ContactTodo && newItem is ContactTodo) {
            if (oldItem == newItem && oldItem.todoUIModel.syncedId != newItem.todoUIModel.syncedId) {
                PAYLOAD_UPDATE_TIME
            } else {
                newItem
            }
        } else {
            newItem
        }
    }

    private companion object {
        private const val PAYLOAD_UPDATE_TIME = "PAYLOAD_UPDATE_TIME"
    }
}
