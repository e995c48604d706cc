/*
 * Lets DiffUtil match CommunityItem rows by the id of their nested community, with loader rows
 * always treated as changed.
 */
package app.community.diff

import androidx.recyclerview.widget.DiffUtil
import com.evrinex.core.community.model.CommunityItem

class CommunityItemDiffCallback : DiffUtil.ItemCallback<CommunityItem>() {
    override fun areItemsTheSame(oldItem: CommunityItem, newItem: CommunityItem): Boolean {
        // Two rows with a null community both yield null here, so they count as the same item.
        return oldItem.community?.id == newItem.community?.id
    }

    override fun areContentsTheSame(oldItem: CommunityItem, newItem: CommunityItem): Boolean {
        // A false result for an old loader row forces a rebind even when nothing differs.
        return if (oldItem.isLoader) false else oldItem == newItem
    }

    override fun getChangePayload(oldItem: CommunityItem, newItem: CommunityItem): Any {
        return newItem
    }
}
