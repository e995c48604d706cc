package contactprofile

import com.evrinex.evrinex.bundleTorveFen.model.CommunicationMethodUI
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel
import com.evrinex.evrinex.bundleTorveFen.model.EventUI
import com.evrinex.evrinex.bundleTorveFen.model.TodoUIModel

sealed class ProfileListItem {
    data object Divider : ProfileListItem()

    data class ActivityHeader(val isLoader: Boolean) : ProfileListItem()
    data object ActivityInitialLoading : ProfileListItem()
    data object ActivityLoader : ProfileListItem()

    data class UserHeader(val contact: ContactUIModel) : ProfileListItem() {
        /**
         * True when the loader flag, avatar, full name, contact type and invite status match;
         * changes to any other contact field do not make the header count as different.
         */
        fun isSameHeader(userHeader: UserHeader): Boolean {
            return contact.isLoader == userHeader.contact.isLoader && contact.avatar == userHeader.contact.avatar &&
                    contact.getFullName() == userHeader.contact.getFullName() && contact.contactType == userHeader.contact.contactType &&
                    contact.getInviteStatus() == userHeader.contact.getInviteStatus()
        }

    }

    data object LinkProfile : ProfileListItem()
    data object ViewProfile : ProfileListItem()

    data class ContactTodo(val todoUIModel: TodoUIModel) : ProfileListItem()
    data class CommunicationMethods(val methods: List<CommunicationMethodUI>) : ProfileListItem()

    data class UserAboutHeader(val contact: ContactUIModel) : ProfileListItem() {
        /**
         * Only whether the about text can be edited and the text itself are compared; other contact
         * fields are ignored.
         */
        fun isSameAbout(about: UserAboutHeader): Boolean {
            return contact.editable == about.contact.editable && contact.description == about.contact.description
        }
    }

    /**
     * hasDivider is a mutable var and, as a constructor property, is part of equals and hashCode,
     * so changing it alters the equality of an item already held in a list.
     */
    data class UserAboutValue(val type: InfoType, val value: String, var hasDivider: Boolean = true) : ProfileListItem()

    data class ActivityStory(val event: EventUI) : ProfileListItem()
    data class EnrollmentEvent(val event: EventUI) : ProfileListItem()

    data class UserInviteLink(val contact: ContactUIModel) : ProfileListItem() {
        /**
         * Equal when the invite status, link, full name and valid-until date all match, whatever else
         * differs in the contact.
         */
        fun isSameLink(link: UserInviteLink): Boolean {
            return contact.getInviteStatus() == link.contact.getInviteStatus() &&
                    contact.inviteLink == link.contact.inviteLink &&
                    contact.getFullName() == link.contact.getFullName() &&
                    contact.linkValidUntil == link.contact.linkValidUntil
        }
    }
}
