/*
 * Row taps on the contact details list, sent to its screen. Only Communication and SendDl carry
 * data: the chosen communication method or event. The other cases are singletons because the tap
 * needs nothing more, so the screen's when can match each case directly.
 */
package contactdetails.adapter

import com.evrinex.evrinex.bundleTorveFen.model.CommunicationMethodUI
import com.evrinex.evrinex.bundleTorveFen.model.EventUI

/**
 * Taps on the rows of the contact details list, handled by the details screen.
 */
sealed class DetailsItemEvent {
    object AddNote : DetailsItemEvent()
    data class Communication(val value: CommunicationMethodUI) : DetailsItemEvent()
    object EditContact : DetailsItemEvent()
    data class SendDl(val value: EventUI) : DetailsItemEvent()
    object LoadActivity : DetailsItemEvent()
    object InviteToApp : DetailsItemEvent()
    object CopyInvite : DetailsItemEvent()
    object Profile : DetailsItemEvent()
    object LinkProfile : DetailsItemEvent()
    object Todos : DetailsItemEvent()
    object DeleteInvitation : DetailsItemEvent()
    object ShareInvite : DetailsItemEvent()
}
