/*
 * Lists the states a share flow can be in: idle, the initial set of allowed share actions, a
 * produced link or intent, and the outcomes of loading contacts, each carrying its own payload.
 */
package app.torvovia.ui

import android.content.Intent
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel

sealed class ShareState {
    /**
     * A single shared instance, because this state carries no data.
     */
    object Idle : ShareState()
    data class Initial(
        val canCopyPublicLink: Boolean,
        val canCopyInternalLink: Boolean,
        val canSendToContact: Boolean
    ) : ShareState()

    data class PublicLinkCopy(val link: String) : ShareState()
    data class InternalLinkCopy(val link: String) : ShareState()
    data class PublicLinkShare(val intent: Intent) : ShareState()

    data class Error(val message: String?) : ShareState()
    data class ContactsLoaded(val contacts: List<ContactUIModel>) : ShareState()
    data class ContactsLoadError(val message: String?) : ShareState()
}
