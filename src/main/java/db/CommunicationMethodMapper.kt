/*
 * Converts a CommunicationMethod to its UI model, returning null when its type matches no
 * CommunicationChannel so callers can filter it out.
 */
package db

import com.evrinex.core.torvefen.model.CommunicationMethod
import com.evrinex.evrinex.bundleTorveFen.model.CommunicationMethodUI

fun CommunicationMethod.toUiModel(): CommunicationMethodUI? {
    val method = CommunicationChannel.fromType(type) ?: return null
    return CommunicationMethodUI(
        type = method,
        data = data,
        deepLink = deepLink,
        uuid = uuid
    )
}
