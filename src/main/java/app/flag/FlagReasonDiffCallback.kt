/*
 * Tells DiffUtil how to compare flag reasons: two items are the same when their ids match, and
 * their contents are the same when the objects are equal.
 */
package app.flag

import androidx.recyclerview.widget.DiffUtil
import com.evrinex.core.flag.model.FlagReason

class FlagReasonDiffCallback : DiffUtil.ItemCallback<FlagReason>() {
    override fun areItemsTheSame(oldItem: FlagReason, newItem: FlagReason) = hasSameId(oldItem, newItem)
    override fun areContentsTheSame(oldItem: FlagReason, newItem: FlagReason) = isSameObject(oldItem, newItem)
    override fun getChangePayload(oldItem: FlagReason, newItem: FlagReason) = changePayload(oldItem, newItem)
    fun isSameObject(oldItem: FlagReason, newItem: FlagReason) = oldItem == newItem
    fun hasSameId(oldItem: FlagReason, newItem: FlagReason) = oldItem.id == newItem.id
    /**
     * Passes the whole new reason as the payload, so a payload-aware bind can read the updated
     * reason directly.
     */
    fun changePayload(oldItem: FlagReason, newItem: FlagReason): Any = newItem
}
