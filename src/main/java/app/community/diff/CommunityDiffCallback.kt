/*
 * Lets DiffUtil match Community entries only when both hydraId and id agree, then decide with
 * equals whether a matched entry needs redrawing.
 */
package app.community.diff

import androidx.recyclerview.widget.DiffUtil
import com.evrinex.core.community.model.Community

class CommunityDiffCallback : DiffUtil.ItemCallback<Community>() {
    override fun areItemsTheSame(oldItem: Community, newItem: Community): Boolean {
        return oldItem.hydraId == newItem.hydraId && oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Community, newItem: Community): Boolean {
        return oldItem == newItem
    }

    /**
     * Binders that receive payloads get the whole new Community, not a list of changed fields.
     */
    override fun getChangePayload(oldItem: Community, newItem: Community): Any {
        return newItem
    }
}
