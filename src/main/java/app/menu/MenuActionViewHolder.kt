/*
 * Binds one menu action row. It shows the action's translated name, uses the secondary colour for
 * both the text and the check mark, shows the check mark only when the item is checked, and passes
 * the item back to the caller's onClick when the row is tapped.
 */
package app.menu

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.resolveColor
import app.deeplink.setSafeClickListener
import app.ui.binding.CheckableItemBinding
import com.melaleuca.android.R
import com.evrinex.core.config.model.Parameters
import com.evrinex.evrinex.bundleTorvoVia.model.DLMenuActionItem

class MenuActionViewHolder(itemView: View, parameters: Parameters?) : RecyclerView.ViewHolder(itemView) {

    private val binding = CheckableItemBinding.bind(itemView)

    /**
     * Resolved on the first bind and then reused for each later item this recycled holder shows.
     */
    private val secondaryColor by lazy {
        parameters?.colorSecondary.resolveColor(itemView.context, R.color.brand_secondary)
    }

    fun bindActionItem(actionItem: DLMenuActionItem, onClick: (DLMenuActionItem) -> Unit) {
        with(binding) {
            itemNameText.setTranslatedText(actionItem.actionId, -1)
            itemNameText.setTextColor(secondaryColor)

            checkMark.isVisible = actionItem.checked
            checkMark.setColorFilter(secondaryColor)

            // The listener is replaced on every bind, so a recycled row reports its current item
            // rather than a previous one.
            itemView.setSafeClickListener {
                dispatchClick(onClick, actionItem, it)
            }
        }
    }

    private fun dispatchClick(onClick: (DLMenuActionItem) -> Unit, item: DLMenuActionItem, view: View) {
        onClick.invoke(item)
    }
}
