/*
 * Lets DiffUtil match RewardItem entries by uuid and treat a matched pair as unchanged only when
 * the two items are equal.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.evrinex.core.widget.model.RewardItem

class RewardDiffCallback : DiffUtil.ItemCallback<RewardItem>() {

    override fun areContentsTheSame(
        oldItem: RewardItem,
        newItem: RewardItem,
    ): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: RewardItem,
        newItem: RewardItem,
    ): Boolean {
        return oldItem.uuid == newItem.uuid
    }
}
