package app.profile.edit

import androidx.recyclerview.widget.DiffUtil
import com.evrinex.core.user.model.CustomAttribute

/**
 * Items count as the same only when fully equal, so any field change is treated as a remove plus
 * insert rather than an in-place update.
 */
internal class CustomAttributeDiffCallback : DiffUtil.ItemCallback<CustomAttribute>() {

    override fun areItemsTheSame(oldItem: CustomAttribute, newItem: CustomAttribute): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: CustomAttribute, newItem: CustomAttribute): Boolean {
        return oldItem.type == newItem.type
                && oldItem.id == newItem.id
    }

    /**
     * The payload is always the whole new item, so a partial bind can redraw straight from it.
     */
    override fun getChangePayload(oldItem: CustomAttribute, newItem: CustomAttribute): Any {
        return newItem
    }
}
