/*
 * Shows at most maxVisibleItems participants (5 by default) from the submitted list. Each one is
 * shown in a ParticipantViewHolder that reports taps back through this adapter, acting as the
 * ParticipantClickListener. A tap opens ProfileScreen with the tapped participant's id.
 */
package app.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import listeners.ParticipantClickListener
import app.widget.ParticipantViewHolder
import com.melaleuca.android.R
import com.evrinex.core.leaderboards.model.Participant
import com.evrinex.evrinex.core.profile.presentation.ProfileScreen

class ParticipantLeadersAdapter(private val context: Context, val maxVisibleItems: Int = 5) :
    ListAdapter<Participant, ParticipantViewHolder>(ParticipantDiffCallback()), ParticipantClickListener {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParticipantViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_widget_custom_attribute_leaders_single, parent, false)
        return ParticipantViewHolder(view, this)
    }

    override fun onBindViewHolder(holder: ParticipantViewHolder, position: Int) {
        val participant = getItem(position)
        // The holder receives the full list size, not the capped row count.
        holder.bind(participant, currentList.size)
    }

    override fun onParticipantClick(position: Int) {
        val intent = Intent(context, ProfileScreen::class.java).apply {
            putExtra("user_id_extra", getItem(position).id)
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a context that is not
            // an Activity, and the stored context may be one.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * For example, 8 participants with the limit 5 give 5 rows, and 3 participants give 3. The
     * extra items stay in currentList but are never bound.
     */
    override fun getItemCount(): Int {
        val itemCount = currentList.size
        return if (itemCount <= maxVisibleItems) {
            itemCount
        } else {
            maxVisibleItems
        }
    }

    class ParticipantDiffCallback : DiffUtil.ItemCallback<Participant>() {
        override fun areItemsTheSame(oldItem: Participant, newItem: Participant): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Participant, newItem: Participant): Boolean {
            // Contents are compared by id alone. A participant whose other fields change under the
            // same id counts as unchanged and is not rebound.
            return oldItem.id == newItem.id
        }
    }
}
