/*
 * Shows the media selector's options as a list of titles and reports the tapped option's event to
 * the caller. ListAdapter diffs each submitted list with DIFF. Rows are matched by `id` and
 * rebound only when the option changed.
 */
package app.selector

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.setSafeClickListener
import com.melaleuca.android.R

/** Lists the media options by title; a tap reports the option's event. */
class MediaOptionsAdapter(
    private val onOptionClick: (MediaOptionEvent) -> Unit,
) : ListAdapter<MediaOption, MediaOptionsAdapter.OptionViewHolder>(DIFF) {

    /**
     * Inflates one `item_media_option` row, without attaching it, since RecyclerView adds it
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder =
        OptionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_media_option, parent, false))

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder and reused on every rebind.
         */
        private val title: TextView = itemView.findViewById(R.id.optionTitle)

        fun bind(option: MediaOption) {
            title.text = option.title
            // The click listener is set again on each bind, so a recycled row reports the option
            // it shows now, not the one it showed before.
            itemView.setSafeClickListener { onOptionClick(option.type) }
        }
    }

    /**
     * One shared diff callback for every adapter instance.
     */
    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<MediaOption>() {
            // Two options are the same row when their ids match, even if their title or type
            // changed.
            override fun areItemsTheSame(oldItem: MediaOption, newItem: MediaOption) = oldItem.id == newItem.id
            // MediaOption is a data class, so a change to the title or type (with the same id)
            // rebinds the row.
            override fun areContentsTheSame(oldItem: MediaOption, newItem: MediaOption) = oldItem == newItem
        }
    }
}
