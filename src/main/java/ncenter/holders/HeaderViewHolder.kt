/*
 * Shows the notification list's section header: the label goes in the title, and delete-all clicks
 * go to the holder's inherited click handling.
 */
package ncenter.holders

import android.view.View
import listeners.EventCallback
import app.ui.binding.DeleteAllBinding
import com.evrinex.core.ncenter.model.NCenterItem
import com.evrinex.evrinex.core.ncenter.adapter.vh.NCenterVH

class HeaderViewHolder(itemView: View, nCenterEventsListener: EventCallback) :
    NCenterVH(itemView, nCenterEventsListener) {

    private val binding: DeleteAllBinding = DeleteAllBinding.bind(itemView)

    init {
        binding.deleteAll.setOnClickListener(this)
    }

    /**
     * No-op, so a reset request leaves the header row untouched.
     */
    override fun resetSwipe() = Unit

    fun bindHeader(notification: NCenterItem.Header) {
        binding.title.text = notification.label
    }
}
