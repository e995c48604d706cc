/*
 * Lists flag reasons and reports a tap to onClick as the adapter position of the tapped row.
 */
package flag.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.flag.FlagReasonDiffCallback
import app.flags.ui.FlagReasonViewHolder
import com.melaleuca.android.R
import com.evrinex.core.flag.model.FlagReason

class FlagReasonAdapter(
    private var onClick: (Int) -> Unit
) : ListAdapter<FlagReason, FlagReasonViewHolder>(FlagReasonDiffCallback()) {

    override fun onBindViewHolder(holder: FlagReasonViewHolder, position: Int) {
        val item = currentList[position]
        // The click lambda captures the position at bind time, so a row that moves without
        // rebinding reports its old index.
        holder.bind(item) { notifyClick(position) }
    }

    override fun onBindViewHolder(holder: FlagReasonViewHolder, position: Int, payloads: MutableList<Any?>) {
        // A FlagReason payload still rebinds from currentList at this position; the payload object
        // itself is not used.
        when (val payload = payloads.firstOrNull()) {
            is FlagReason -> holder.bind(item = currentList[position]) { notifyClickFromPayload(position) }
            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Both notify helpers forward the same position to onClick.
     */
    private fun notifyClickFromPayload(position: Int) {
        onClick(position)
    }

    private fun notifyClick(position: Int) {
        onClick(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlagReasonViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_flag_reason, parent, false)
        return FlagReasonViewHolder(view)
    }
}
