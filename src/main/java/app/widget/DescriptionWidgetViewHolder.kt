/*
 * Shows a description widget's plain text in a single text view.
 */
package app.widget

import android.view.View
import app.content.WidgetViewHolder
import app.ui.binding.TextOnlyBinding2
import com.evrinex.core.widget.model.Widget

class DescriptionWidgetViewHolder(itemView: View) : WidgetViewHolder(itemView) {

    private val binding = TextOnlyBinding2.bind(itemView)

    fun bindDescriptionWidget(widget: Widget.Description) {
        binding.text.text = widget.description
    }
}
