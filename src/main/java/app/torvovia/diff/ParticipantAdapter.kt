/*
 * Shows a participant list made of header rows, participant rows and a loading-shimmer row, with
 * view types taken from the ParticipantItemType ordinals. A SectionEntry is shown as the loader
 * row, and binding it calls loadMore() on its holder. Participant holders send their events
 * straight to onAdapterEvent. The loader's retry callback sends
 * ParticipantAdapterEvent.ItemSelected.
 */
package app.torvovia.diff

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melaleuca.android.R
import app.badge.presentation.ListEntry
import app.badge.presentation.ParticipantAdapterEvent
import app.badge.ui.HeaderViewHolder
import app.badge.ui.ParticipantViewHolder
import app.loadmore.LoadMoreViewHolder

/**
 * [RecyclerView.Adapter] that can display a list of [ListEntry]s.
 */
internal class ParticipantAdapter(
    private val onAdapterEvent: (ParticipantAdapterEvent) -> Unit
) : ListAdapter<ListEntry, RecyclerView.ViewHolder>(ItemDiffCallback()) {
    enum class ParticipantItemType { HEADER, LOADER, PARTICIPANT }

    /**
     * Each ListEntry subtype maps to one ordinal, and onCreateViewHolder turns that ordinal back
     * into the enum with values()[viewType]. Reordering the enum entries therefore changes which
     * layout is inflated for each type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ListEntry.Header -> ParticipantItemType.HEADER.ordinal
            is ListEntry.SectionEntry -> ParticipantItemType.LOADER.ordinal
            is ListEntry.Participant -> ParticipantItemType.PARTICIPANT.ordinal
        }
    }

    /**
     * Binding a SectionEntry triggers loadMore() every time that row is bound, and the item's own
     * data is not used.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is ListEntry.Participant -> (holder as ParticipantViewHolder).bind(item)
            is ListEntry.Header -> (holder as HeaderViewHolder).bind(item)
            is ListEntry.SectionEntry -> (holder as LoadMoreViewHolder).loadMore()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (ParticipantItemType.values()[viewType]) {
            ParticipantItemType.HEADER -> HeaderViewHolder(inflater.inflate(R.layout.item_badge_participants_header, parent, false))
            ParticipantItemType.LOADER -> LoadMoreViewHolder(inflater.inflate(R.layout.include_item_participant_shimmer, parent, false)) { emitRetry() }
            ParticipantItemType.PARTICIPANT -> ParticipantViewHolder(inflater.inflate(R.layout.item_badge_participant, parent, false)) { emitEvent(it) }
        }
    }

    private fun emitEvent(event: ParticipantAdapterEvent) = onAdapterEvent(event)

    /**
     * A retry from the loader row is reported to onAdapterEvent as ItemSelected.
     */
    private fun emitRetry() = emitEvent(ParticipantAdapterEvent.ItemSelected)

}
