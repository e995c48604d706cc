package app.communication

import androidx.recyclerview.widget.DiffUtil
import com.evrinex.evrinex.bundleTorveFen.model.CommunicationMethodUI

/**
 * A method row keeps its identity through its channel and server uuid; any other change (value,
 * error) rebinds it.
 */
class CommunicationMethodDiffCallback : DiffUtil.ItemCallback<CommunicationMethodUI>() {
    /**
     * Same channel with a different uuid counts as a different row, so the change animates as a
     * removal and an insertion.
     */
    override fun areItemsTheSame(oldItem: CommunicationMethodUI, newItem: CommunicationMethodUI): Boolean =
        oldItem.type == newItem.type && oldItem.uuid == newItem.uuid

    override fun areContentsTheSame(oldItem: CommunicationMethodUI, newItem: CommunicationMethodUI): Boolean =
        oldItem == newItem
}
