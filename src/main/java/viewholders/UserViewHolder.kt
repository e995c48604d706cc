/*
 * Shows a user's full name and avatar. Tapping the row sends a UserClick with the user id.
 */
package viewholders

import android.view.View
import app.deeplink.setSafeClickListener
import app.ui.binding.SearchUserItemBinding
import com.evrinex.core.user.model.User
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import events.ItemClickEvent

class UserViewHolder(
    itemView: View,
    private val onEvent: (ItemClickEvent) -> Unit,
) : BaseViewHolder(itemView) {

    private val binding = SearchUserItemBinding.bind(itemView)

    fun bindUser(user: User) {
        binding.userName.text = user.fullName

        loadThumborImage(
            user.avatar,
            binding.userAvatar,
            binding.userAvatar.layoutParams.width,
            binding.userAvatar.layoutParams.height,
        )

        // The click goes through setSafeClickListener instead of setOnClickListener. The position
        // is read at tap time, while the user id was captured at bind.
        binding.root.setSafeClickListener {
            onEvent.invoke(
                ItemClickEvent.UserClick(
                    itemIndex = bindingAdapterPosition,
                    userId = user.id
                )
            )
        }
    }
}
