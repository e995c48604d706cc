/*
 * Tells the list's diffing which LevelItem entries are the same element (by id) and when one needs
 * rebinding (by equality).
 */
package app.levels.ui

import androidx.recyclerview.widget.DiffUtil
import com.evrinex.core.newlevel.model.LevelItem

/**
 * Diff callback for [LevelItem].
 */
class LevelItemDiffCallback : DiffUtil.ItemCallback<LevelItem>() {
    override fun areItemsTheSame(oldItem: LevelItem, newItem: LevelItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: LevelItem, newItem: LevelItem): Boolean {
        return oldItem == newItem
    }
}
