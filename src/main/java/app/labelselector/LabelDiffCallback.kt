/*
 * Lets ListAdapter match items by their contactLabel, and redraw one only when the whole item,
 * selection included, is not equal.
 */
package app.labelselector

import androidx.recyclerview.widget.DiffUtil
import labelmodel.ContactLabelItem

class LabelDiffCallback : DiffUtil.ItemCallback<ContactLabelItem>() {

    override fun areItemsTheSame(
        oldItem: ContactLabelItem,
        newItem: ContactLabelItem
    ): Boolean = oldItem.contactLabel == newItem.contactLabel

    override fun areContentsTheSame(
        oldItem: ContactLabelItem,
        newItem: ContactLabelItem
    ): Boolean = oldItem == newItem
}
