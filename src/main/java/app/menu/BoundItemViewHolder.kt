/*
 * Base list row holder that keeps the last item given to bind. Subclasses that override bind must
 * call super to keep it current.
 */
package app.menu

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.torvovia.ui.TorvoViaItemUiModel

open class BoundItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var boundItem: TorvoViaItemUiModel? = null

    open fun bind(item: TorvoViaItemUiModel) {
        this.boundItem = item
    }

}
