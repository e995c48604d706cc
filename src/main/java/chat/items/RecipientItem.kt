/*
 * One recipient row, or a loader placeholder; its selection state is mutable.
 */
package chat.items

import com.evrinex.core.user.model.User

data class RecipientItem(
    val user: User? = null,
    val isLoader: Boolean = false,
    var isSelected: Boolean = false
)
