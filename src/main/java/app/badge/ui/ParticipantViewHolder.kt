/*
 * Binds one row of the recipients list: the avatar loaded at the view's layout size and the
 * profile's full name. Tapping anywhere on the row wraps the profile in OnProfileClickedEvent and
 * passes it to the callback the adapter supplied.
 */
package app.badge.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.UserRowBinding
import app.badge.presentation.ListEntry
import app.badge.presentation.ParticipantAdapterEvent
import com.evrinex.core.profile.model.Profile
import com.evrinex.evrinex.core.common.utils.loadThumborImage

class ParticipantViewHolder(
    itemView: View,
    private val onProfileClick: (ParticipantAdapterEvent) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private val binding = UserRowBinding.bind(itemView)

    fun bind(participant: ListEntry.Participant) {
        val profile = participant.profile
        // The avatar's layout-param width and height set the requested image size, so they must be
        // fixed sizes rather than match or wrap values.
        profile.avatar.loadThumborImage(
            target = binding.avatar,
            width = binding.avatar.layoutParams.width,
            height = binding.avatar.layoutParams.height
        )
        binding.userName.setText(profile.fullName)
        // The listener is replaced on each bind, so a recycled row always reports the profile it
        // was bound to last.
        itemView.setOnClickListener { onAvatarClick(profile) }
    }

    private fun onAvatarClick(profile: Profile) {
        onProfileClick(ParticipantAdapterEvent.OnProfileClickedEvent(profile))
    }
}
