/*
 * Tells a ListAdapter how to diff contact rows: entries are the same row when their ids match, and
 * need no rebind when they are equal by equals.
 */
package app.contacts5

import androidx.recyclerview.widget.DiffUtil
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel

class ContactDiffCallback : DiffUtil.ItemCallback<ContactUIModel>() {

    override fun areItemsTheSame(
        oldItem: ContactUIModel,
        newItem: ContactUIModel
    ): Boolean = isSameItem(oldItem, newItem)

    override fun areContentsTheSame(
        oldItem: ContactUIModel,
        newItem: ContactUIModel
    ): Boolean = isSameContent(oldItem, newItem)

    /**
     * Identity is by id only, so a contact whose fields change keeps its row and is rebound in
     * place.
     */
    fun isSameItem(
        oldItem: ContactUIModel,
        newItem: ContactUIModel
    ): Boolean = oldItem.id == newItem.id

    fun isSameContent(
        oldItem: ContactUIModel,
        newItem: ContactUIModel
    ): Boolean = oldItem == newItem
}
