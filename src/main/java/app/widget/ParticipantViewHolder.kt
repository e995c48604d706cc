/*
 * Binds one leaderboard participant row: name, avatar, score and divider. Tapping the row reports
 * the holder's adapter position to ParticipantClickListener.
 */
package app.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.UserScoreItemBinding
import com.evrinex.core.leaderboards.model.Participant
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import listeners.ParticipantClickListener

class ParticipantViewHolder(
    itemView: View,
    private val clickListener: ParticipantClickListener
) : RecyclerView.ViewHolder(itemView) {

    private val binding = UserScoreItemBinding.bind(itemView)

    private fun bindClickListener() {
        // The listener reads bindingAdapterPosition when the tap happens, so the reported position
        // stays current after items move.
        binding.scoreRoot.setOnClickListener { onItemClick(this, it) }
    }

    fun bind(participant: Participant, position: Int) {
        binding.userName.text = participant.fullName
        bindClickListener()
        loadThumborImage(
            participant.avatar,
            binding.avatar,
            binding.avatar.layoutParams.width,
            binding.avatar.layoutParams.height
        )
        // A participant with no custom value shows "0" instead of blank.
        if (participant.customWidgetValue != null) {
            binding.scoreText.text = participant.customWidgetValue
        } else {
            binding.scoreText.text = "0"
        }
        // The divider is hidden only when the passed position is exactly one more than
        // bindingAdapterPosition. For example, position 5 with bindingAdapterPosition 4 hides it,
        // and position 4 with bindingAdapterPosition 4 shows it.
        if (position == this.bindingAdapterPosition + 1)
        {
            binding.divider.visibility = View.INVISIBLE
        } else {
            binding.divider.visibility = View.VISIBLE
        }

    }

    private companion object {
        private fun onItemClick(holder: ParticipantViewHolder, view: View) {
            holder.clickListener.onParticipantClick(holder.bindingAdapterPosition)
        }
    }
}
