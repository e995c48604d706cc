package app.profile.edit

import androidx.recyclerview.widget.DiffUtil
import com.evrinex.core.user.model.CustomAttribute

/**
 * Items count as the same by type and id, so a field change is an in-place update rather than a
 * remove plus insert.
 */
internal class CustomAttributeDiffCallback : DiffUtil.ItemCallback<CustomAttribute>() {

    override fun areItemsTheSame(oldItem: CustomAttribute, newItem: CustomAttribute): Boolean {
        return oldItem.type == newItem.type
                && oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: CustomAttribute, newItem: CustomAttribute): Boolean {
        return oldItem == newItem
    }

    /**
     * The payload is always the whole new item, so a partial bind can redraw straight from it.
     */
    override fun getChangePayload(oldItem: CustomAttribute, newItem: CustomAttribute): Any {
        return newItem
    }
}
