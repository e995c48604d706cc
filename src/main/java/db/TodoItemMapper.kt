package db

import app.extensions.parseDate
import com.evrinex.core.zaldetix.model.TodoItem
import com.evrinex.evrinex.bundleTorveFen.model.TodoUIModel

fun TodoItem.toTodoUIModel(serverId: Long? = null): TodoUIModel {
    val model = TodoUIModel(
        id = id,
        title = title,
        message = message,
        reason = reason,
        actionTheme = actionTheme,
        status = status,
        targetUserId = targetUserId,
        contact = contact,
        relatedUser = relatedUser,
        salesScript = salesScript,
        dlItem = dlItem,
        messageToSend = messageToSend,
        type = ContentScope.fromValue(type),
        createdTime = createdAt?.parseDate("yyyy-MM-dd'T'HH:mm:ssZ"),
        remindAt = remindAt?.parseDate("yyyy-MM-dd'T'HH:mm:ssZ"),
        expireAt = expireAt?.parseDate("yyyy-MM-dd'T'HH:mm:ssZ")
    )
    // syncedId is set after construction and stays null when no server id is given.
    model.syncedId = serverId
    return model
}
