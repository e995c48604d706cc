/*
 * Loader add and remove helpers for recipient lists, plus wrapping a User as an unselected row.
 */
package chat.items

import com.evrinex.core.user.model.User

fun List<RecipientItem>.addLoader() = ArrayList(this).apply {
    add(RecipientItem(isLoader = true))
}

fun List<RecipientItem>.removeLoaders() = filter { !it.isLoader }.toMutableList()

fun User.toRecipientItem() = RecipientItem(user = this)
