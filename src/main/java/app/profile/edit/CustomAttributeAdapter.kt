/*
 * Renders CustomAttribute items in grid or list rows, chosen once by listType for every row.
 * ListAdapter diffs submitted lists with CustomAttributeDiffCallback. When a change arrives with a
 * CustomAttribute payload, the holder rebinds from that payload instead of the current item.
 * Holders use the adapter's injected managers to format values, and they colour dividers and
 * link-like values from the configured secondary colour.
 */
package app.profile.edit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.formatAttributeValue
import app.deeplink.resolveColor
import app.deeplink.setSafeClickListener
import app.ui.binding.InfoRowBinding
import app.ui.binding.LabeledValueRowBinding
import com.melaleuca.android.R
import com.evrinex.core.config.model.Parameters
import com.evrinex.core.user.model.AttributeType
import com.evrinex.core.user.model.CustomAttribute
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CustomAttributeAdapter(
    private val listType: AttributeListType,
    private val onAttributeClick: (CustomAttribute) -> Unit,
) : ListAdapter<CustomAttribute, CustomAttributeAdapter.AttributeViewHolder>(
    CustomAttributeDiffCallback()
),
    KoinComponent {
    private val configurationsManager: ConfigurationsManager by inject()
    private val translationsManager: TranslationsManager by inject()
    /**
     * Read once, lazily, per adapter, so a configuration loaded after first access is not seen
     * here.
     */
    private val parameters: Parameters? by lazy { configurationsManager.configuration?.config?.parameters }

    override fun onBindViewHolder(holder: AttributeViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onBindViewHolder(
        holder: AttributeViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload counts, and only when it is a CustomAttribute. Any other payload,
        // or an empty list, falls through to the base call, which does a full bind from
        // getItem(position).
        val partialBinding = payloads.firstOrNull() as? CustomAttribute
        if (partialBinding != null) {
            holder.bind(partialBinding)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttributeViewHolder {
        // viewType is ignored; the layout depends only on listType.
        return when (listType) {
            AttributeListType.GRID -> {
                val view = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.item_custom_attribute_grid, parent, false)
                GridAttributeViewHolder(view, onAttributeClick)
            }

            AttributeListType.LIST -> {
                val view = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.item_custom_attribute_list, parent, false)
                ListAttributeViewHolder(view, onAttributeClick)
            }
        }
    }

    /**
     * Inner, so holders can read the adapter's managers and parameters. Subclasses supply the
     * views, and a null title, value or divider view is simply skipped in bind.
     */
    abstract inner class AttributeViewHolder(
        itemView: View,
        private val onAttributeClick: (CustomAttribute) -> Unit,
    ) : RecyclerView.ViewHolder(itemView) {

        protected open val dividerView: View? = null
        protected abstract val titleView: TextView?
        protected abstract val valueView: TextView?

        protected val primaryColor by lazy {
            // Resolved once per holder and reused on every later rebind.
            itemView.resolvePrimaryColor()
        }

        protected val neutralColor by lazy {
            itemView.resolveNeutralColor()
        }

        open fun bind(item: CustomAttribute) {
            titleView?.text = item.title

            dividerView?.setBackgroundColor(primaryColor)

            valueView?.text = item.formatAttributeValue(
                translationsManager = translationsManager,
                configurationsManager = configurationsManager,
            )

            // Set again on every bind, so a recycled holder reports the item it currently shows.
            itemView.setSafeClickListener {
                onAttributeClick.invoke(item)
            }
        }

        private fun View.resolvePrimaryColor(): Int {
            // The configured colorSecondary, which is null when there are no parameters, goes to
            // resolveColor with brand_secondary as the fallback resource.
            return parameters?.colorSecondary.resolveColor(
                context = context,
                defaultColorResId = R.color.brand_secondary,
            )
        }

        private fun View.resolveNeutralColor(): Int {
            return ContextCompat.getColor(context, R.color.n900)
        }
    }

    inner class ListAttributeViewHolder(
        itemView: View,
        onAttributeClick: (CustomAttribute) -> Unit,
    ) : AttributeViewHolder(itemView, onAttributeClick) {

        private val binding = InfoRowBinding.bind(itemView)
        override val titleView: TextView
            get() = binding.tvTitle
        override val valueView: TextView
            get() = binding.tvValue

        override fun bind(item: CustomAttribute) {
            super.bind(item)

            // A value rendered as a lone em dash stays neutral, even for URL or phone types.
            if (valueView.text == "\u2014") {
                valueView.setTextColor(neutralColor)
                return
            }
            // Every path sets a colour, so a recycled row never keeps its previous item's colour.
            when (item.type) {
                AttributeType.CUSTOM_ATTRIBUTE_TYPE_URL,
                AttributeType.CUSTOM_ATTRIBUTE_TYPE_TEL,
                    -> valueView.setTextColor(primaryColor)

                else -> valueView.setTextColor(neutralColor)
            }
        }
    }

    /**
     * Only grid rows have a divider, so only these get the primary-coloured divider. Their value
     * colour is left as the layout sets it.
     */
    inner class GridAttributeViewHolder(
        itemView: View,
        onAttributeClick: (CustomAttribute) -> Unit,
    ) : AttributeViewHolder(itemView, onAttributeClick) {

        private val binding = LabeledValueRowBinding.bind(itemView)
        override val dividerView: View
            get() = binding.divider
        override val titleView: TextView
            get() = binding.title
        override val valueView: TextView
            get() = binding.value
    }
}
