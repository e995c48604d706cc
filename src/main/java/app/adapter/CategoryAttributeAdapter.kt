/*
 * Renders category attributes as rows with a title, a value and a tinted colour icon, in one of
 * two layouts chosen once by the preview flag. Both holder kinds share the binding in
 * BaseViewHolder, which picks the icon colour from categoryColors by adapter position. The full
 * holder then adds the amount, highlight styling and a click callback, while the preview holder
 * repaints the fourth icon with an accent colour. Configuration parameters are fetched lazily from
 * Koin and cached for the adapter's lifetime.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.resolveColor
import app.deeplink.setSafeClickListener
import app.extensions.setTint
import app.ui.binding.ColorItemBinding
import com.melaleuca.android.R
import com.evrinex.core.widget.model.CategoryWidgetAttribute
import com.evrinex.data.config.manager.ConfigurationsManager
import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools

class CategoryAttributeAdapter(
    private val preview: Boolean,
    private val categoryColors: List<Int>,
    private val onClick: (CategoryWidgetAttribute) -> Unit = { },
) : ListAdapter<CategoryWidgetAttribute, CategoryAttributeAdapter.BaseViewHolder>(CategoryAttributeDiffCallback()),
    KoinComponent {

    // Resolved from Koin on first use rather than at construction.
    private val configurationsManager by lazy(KoinPlatformTools.defaultLazyMode()) {
        getKoin().get<ConfigurationsManager>()
    }

    // Read once on first access and cached, so later configuration changes are not seen; it is
    // null when the configuration or its config is missing.
    private val parameters by lazy {
        configurationsManager
            .configuration
            ?.config
            ?.parameters
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    // A payload that is a CategoryWidgetAttribute is bound directly; any other payload, or none,
    // falls through to super, which ends in the full bind above.
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = payloads.firstOrNull()
        if (item is CategoryWidgetAttribute) {
            holder.bind(item)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    // viewType is ignored, so every row of one adapter uses the same holder kind.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = if (preview) {
        PreviewViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_category_attribute_preview, parent, false)
        )
    } else {
        CategoryViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_category_attribute, parent, false)
        )
    }

    abstract inner class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        protected abstract val titleView: TextView?
        protected abstract val valueView: TextView?
        protected abstract val iconView: ImageView?

        open fun bind(item: CategoryWidgetAttribute) {
            titleView?.text = item.category
            valueView?.text = item.amountPercent
            // categoryColors must not be empty, since last() throws otherwise; with three colours,
            // position 5 or a holder with no position (-1) gets the third colour.
            iconView?.let {
                // Colour for this position, falling back to the list's default colour
                val selectedColor = categoryColors.getOrNull(bindingAdapterPosition) ?: categoryColors.last()
                it.setTint(selectedColor)
            }
        }
    }

    inner class CategoryViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val binding = ColorItemBinding.bind(itemView)

        override val titleView: TextView = binding.title
        override val valueView: TextView = binding.value
        override val iconView: ImageView = binding.colorIcon

        private val defaultColor by lazy {
            ContextCompat.getColor(itemView.context, R.color.n500)
        }

        private val highlightColor by lazy {
            ContextCompat.getColor(itemView.context, R.color.n900)
        }

        override fun bind(item: CategoryWidgetAttribute) {
            // super sets the title text first, so the amount must be appended after it; for
            // example, category Food with amount 12 shows Food (12).
            super.bind(item)

            binding.root.setSafeClickListener {
                onClick(item)
            }

            titleView.append(" (${item.amount})")
            // Both branches set the style and the colour, so a recycled holder never keeps the
            // previous row's look; the colour is set after the appearance so it overrides any
            // colour the style carries.
            if (item.isHighlighted) {
                TextViewCompat.setTextAppearance(titleView, R.style.TextStyle_Body2_bold)
                titleView.setTextColor(highlightColor)
            } else {
                TextViewCompat.setTextAppearance(titleView, R.style.TextStyle_Body2)
                titleView.setTextColor(defaultColor)
            }
        }
    }

    inner class PreviewViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val binding = ColorItemBinding.bind(itemView)

        override val titleView: TextView = binding.title
        override val valueView: TextView = binding.value
        override val iconView: ImageView = binding.colorIcon

        /**
         * Computed once per holder from the cached parameters, with R.color.brand_secondary passed
         * to resolveColor as the fallback resource.
         */
        private val accentColor by lazy {
            val parameter = parameters?.colorSecondaryP200
            resolveColor(
                parameter,
                itemView.context,
                R.color.brand_secondary
            )
        }

        override fun bind(item: CategoryWidgetAttribute) {
            super.bind(item)
            // The fourth entry always uses the secondary accent colour
            if (bindingAdapterPosition == 3) {
                iconView.setTint(accentColor)
            }
        }
    }
}
