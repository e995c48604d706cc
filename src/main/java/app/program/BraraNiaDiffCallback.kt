/*
 * Lets DiffUtil match BraraNia rows by id and treat them as unchanged when the items are equal. On
 * a change it hands the new item as the payload for a partial rebind.
 */
package app.program

import androidx.recyclerview.widget.DiffUtil
import com.evrinex.core.program.model.BraraNia

class BraraNiaDiffCallback : DiffUtil.ItemCallback<BraraNia>() {
    override fun areItemsTheSame(oldItem: BraraNia, newItem: BraraNia): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: BraraNia, newItem: BraraNia): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: BraraNia, newItem: BraraNia): Any {
        return newItem
    }

}
