package contactprofile

import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel
import com.evrinex.evrinex.bundleTorveFen.model.EventUI
import com.evrinex.evrinex.bundleTorveFen.model.TodoUIModel

/**
 * Rows of the contact profile list; the object rows carry no data.
 */
sealed class ProfileListItem {
    data object Divider : ProfileListItem()

    data class ActivityHeader(val isLoader: Boolean) : ProfileListItem()
    data object ActivityInitialLoading : ProfileListItem()
    data object ActivityLoader : ProfileListItem()

    data class UserHeader(val contact: ContactUIModel) : ProfileListItem() {
        /**
         * Compares only the header fields, so other contact changes do not count as a header
         * change.
         */
        fun isSameHeader(userHeader: UserHeader): Boolean {
            return contact.headerState == userHeader.contact.headerState && contact.headerAvatar == userHeader.contact.headerAvatar &&
                    contact.headerName == userHeader.contact.headerName && contact.headerType == userHeader.contact.headerType &&
                    contact.headerStatus == userHeader.contact.headerStatus
        }

    }

    data object LinkProfile : ProfileListItem()
    data object ViewProfile : ProfileListItem()

    data class ContactTodo(val todoUIModel: TodoUIModel) : ProfileListItem()
    data class CommunicationMethods(val methods: List<ContactActionUI>) : ProfileListItem()

    data class UserAboutHeader(val contact: ContactUIModel) : ProfileListItem() {
        /**
         * Only about state and text are compared; other contact fields are ignored.
         */
        fun isSameAbout(about: UserAboutHeader): Boolean {
            return contact.aboutState == about.contact.aboutState && contact.aboutText == about.contact.aboutText
        }
    }

    /**
     * hasDivider is mutable so the last value in a group can have its divider turned off after the
     * list is built.
     */
    data class UserAboutValue(val type: InfoType, val value: String, var hasDivider: Boolean = true) : ProfileListItem()

    data class ActivityStory(val event: EventUI) : ProfileListItem()
    data class EnrollmentEvent(val event: EventUI) : ProfileListItem()

    data class UserInviteLink(val contact: ContactUIModel) : ProfileListItem() {
        /**
         * Equal when the invite state, link, title and text all match, whatever else differs in
         * the contact.
         */
        fun isSameLink(link: UserInviteLink): Boolean {
            return contact.inviteState == link.contact.inviteState &&
                    contact.inviteLink == link.contact.inviteLink &&
                    contact.inviteTitle == link.contact.inviteTitle &&
                    contact.inviteText == link.contact.inviteText
        }
    }
}
