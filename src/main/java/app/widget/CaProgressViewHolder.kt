package app.widget

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.AttributeAdapter
import app.content.WidgetViewHolder
import app.ui.binding.AttributesDescriptionBinding
import com.evrinex.core.widget.model.Widget

class CaProgressViewHolder(
    itemView: View,
    private val fullscreenContainer: ViewGroup,
    private val activity: FragmentActivity,
) : WidgetViewHolder(itemView) {

    private val binding = AttributesDescriptionBinding.bind(itemView)

    fun bindCaProgress(widget: Widget.CAProgressWidget) {
        val data = widget.data
        val descriptionHtml = widget.descriptionHtml

        with(binding) {
            titleText.text = widget.title

            descriptionWebView.loadDescription(
                descriptionContainer,
                descriptionHtml,
                activity,
                fullscreenContainer
            )

            // A fresh layout manager and adapter are created on every bind, so nothing from a
            // previous widget is carried over.
            val manager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
            attributesList.layoutManager = manager
            // The adapter gets the widget context from the base holder, which the attribute rows
            // use for display.
            val attributeAdapter = AttributeAdapter(widgetContext())
            // The list is submitted before the adapter is attached, so the first layout already
            // has the items.
            attributeAdapter.submitList(data.attributeItems)
            attributesList.adapter = attributeAdapter
        }
    }
}
