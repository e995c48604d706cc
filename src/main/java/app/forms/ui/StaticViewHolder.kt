/*
 * Renders a card row with no title, description or input. Its style hook is a no-op, so binding a
 * value leaves the card unchanged.
 */
package app.forms.ui

import android.view.View
import android.widget.TextView
import app.ui.binding.CardBinding

class StaticViewHolder(itemView: View) : BaseUnitViewHolder(itemView) {
    override val binding = CardBinding.bind(itemView)

    override val titleView: TextView? = null

    override val descriptionView: TextView? = null

    override fun applyDefaultStyle() {
        //Do nothing for card
    }

    override fun bindValue(value: Any?) {
        applyDefaultStyle()
    }
}
