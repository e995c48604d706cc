/*
 * DiffUtil callback for tag lists: two tags are one row when their ids match, and unchanged only
 * when the whole tags are equal.
 */
package app.task.diff

import androidx.recyclerview.widget.DiffUtil
import com.evrinex.core.tag.model.Tag

class TagDiff : DiffUtil.ItemCallback<Tag>() {
    override fun areItemsTheSame(oldItem: Tag, newItem: Tag): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Tag, newItem: Tag): Boolean = oldItem == newItem
}
