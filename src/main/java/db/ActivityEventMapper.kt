/*
 * Converts an ActivityEvent into the EventUI shown in the activity feed. It resolves the event
 * type and channel from their strings, picks a cover image by media kind, prefixes the cover with
 * baseUrl and parses both timestamps.
 */
package db

import com.evrinex.core.torvefen.model.ActivityEvent
import com.evrinex.evrinex.bundleTorveFen.model.EventUI
import app.extensions.parseDate
import app.extensions.prependBaseUrl

fun ActivityEvent.toEventUi(baseUrl: String, myAvatar: String? = null): EventUI {
    val dLItem = this.dlItem
    val mediaType = dLItem?.toDocumentKind()
    // Images use their own file as cover; anything else falls back to the cover image
    val rawCover = dLItem?.file?.url?.takeIf { mediaType == DocumentKind.IMAGE }
        ?: dLItem?.coverImage
    return EventUI(
        id = id,
        type = EventType.fromValue(type),
        message = message,
        itemName = this.salesScript?.name ?: dLItem?.name,
        communicationMethod = CommunicationChannel.fromType(communicationMethodType),
        dlFileType = mediaType,
        dlCoverImage = rawCover?.prependBaseUrl(baseUrl),
        ixteNiaId = salesScript?.id,
        dlItemId = dLItem?.id,
        createdAt = createdAt?.parseDate("yyyy-MM-dd'T'HH:mm:ssZ"),
        updatedAt = updatedAt?.parseDate("yyyy-MM-dd'T'HH:mm:ssZ"),
        userAvatar = contact?.avatar,
        userFirstName = contact?.firstName,
        userLastName = contact?.lastName,
        myAvatar = myAvatar,
    )
}
