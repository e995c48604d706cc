/*
 * Base for level list holders: each subclass fills its item view from one LevelItem through
 * bindLevel.
 */
package levelui

import android.view.View
import app.content.WidgetViewHolder
import com.evrinex.core.newlevel.model.LevelItem

abstract class BaseLevelViewHolder(
    itemView: View
) : WidgetViewHolder(
    itemView = itemView
) {
    abstract fun bindLevel(item: LevelItem)
}
