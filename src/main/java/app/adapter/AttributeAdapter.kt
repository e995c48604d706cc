/*
 * Shows a list of widget attribute items, each inflated from the attribute progress layout into an
 * AttributeItemViewHolder that also receives the shared ConfigurationsManager, while the diff
 * callback decides which rows change when a new list is submitted.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.widget.AttributeItemViewHolder
import com.melaleuca.android.R
import com.evrinex.core.widget.model.WidgetAttributeItem
import com.evrinex.data.config.manager.ConfigurationsManager

class AttributeAdapter(private val configurationsManager: ConfigurationsManager) :
    ListAdapter<WidgetAttributeItem, AttributeItemViewHolder>(WidgetAttributeDiffCallback()) {

    override fun onBindViewHolder(holder: AttributeItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindItem(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttributeItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_attribute_progress, parent, false)
        // Every holder gets the same manager instance that was passed to the adapter.
        return AttributeItemViewHolder(view, configurationsManager)
    }
}
