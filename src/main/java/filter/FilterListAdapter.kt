/*
 * Shows filter options as checkable rows in a RecyclerView, diffing lists with
 * FilterItemDiffCallback and reporting taps through onItemClick. Each row holder draws its
 * checkbox circle with one of two lazily built drawables. One is outlined in a secondary color
 * taken from the remote configuration, falling back to a brand resource. The other is filled white
 * with a neutral stroke. A partial update may carry a replacement CommonFilterItem as payload, and
 * that item is bound instead of the list entry.
 */
package filter

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.dpToPx
import app.deeplink.mutateStrokeFill
import app.deeplink.setFill
import app.deeplink.setStroke
import app.filter.diff.FilterItemDiffCallback
import app.ui.binding.FilterCheckBoxBinding
import com.melaleuca.android.R
import com.evrinex.core.common.refactor.CommonFilterItem
import com.evrinex.data.config.manager.ConfigurationsManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FilterListAdapter(private val onItemClick: (CommonFilterItem) -> Unit) :
    ListAdapter<CommonFilterItem, FilterListAdapter.FilterItemViewHolder>(FilterItemDiffCallback()) {

    /**
     * The click callback captures the item being bound, so a row bound from a payload reports the
     * payload object rather than the currentList entry.
     */
    private fun bindItem(item: CommonFilterItem, holder: FilterItemViewHolder) {
        holder.bind(item) {
            onItemClick(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterItemViewHolder =
        FilterItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_filter_list, parent, false)
        )

    override fun onBindViewHolder(holder: FilterItemViewHolder, position: Int) {
        bindItem(currentList[position], holder)
    }

    override fun onBindViewHolder(
        holder: FilterItemViewHolder, position: Int, payloads: MutableList<Any?>
    ) {
        // Only the first payload is checked; if there are no payloads or it is not a
        // CommonFilterItem, the super call falls back to a full bind from currentList.
        val payload = payloads.firstOrNull() as? CommonFilterItem
        if (payload != null) {
            bindItem(payload, holder)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    inner class FilterItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        KoinComponent {

        private val configurationsManager: ConfigurationsManager by inject()
        private val binding = FilterCheckBoxBinding.bind(itemView)
        /**
         * Each holder builds these once and reuses them on every rebind; mutate() keeps the stroke
         * and fill changes from affecting other drawables loaded from the same resource.
         */
        private val selectedDrawable by lazy { createSelectedDrawable(itemView, this@FilterItemViewHolder) }
        private val uncheckedDrawable by lazy { createUncheckedDrawable(itemView, this@FilterItemViewHolder) }

        private val secondaryColor by lazy {
            resolveSecondaryColor(this@FilterItemViewHolder, itemView)
        }
        private val neutralColor by lazy { resolveNeutralColor(itemView) }

        fun bind(item: CommonFilterItem, onItemClick: () -> Unit) {
            binding.apply {
                checkBoxIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
                // Checked rows get the circle outlined in the secondary color, unchecked rows the
                // white-filled circle with the neutral stroke.
                checkBox.background =
                    if (item.isChecked) uncheckedDrawable else selectedDrawable
                filterNameText.text = item.title
                // Rows whose item has a non-null id are shown in bold.
                filterNameText.setTypeface(
                    filterNameText.typeface,
                    if (item.id != null) Typeface.BOLD else Typeface.NORMAL
                )
                // The listener is replaced on each bind, so a recycled row never calls back with a
                // previous item.
                itemView.setOnClickListener {
                    onItemClick()
                }
            }
        }

        private fun createSelectedDrawable(
            view: View, holder: FilterItemViewHolder
        ) = ContextCompat.getDrawable(view.context, R.drawable.default_circle_drawable_24)?.mutate()
            ?.also {
                it.setStroke(holder.neutralColor, 1.dpToPx())
                it.setFill(Color.WHITE)
            }

        private fun createUncheckedDrawable(
            view: View, holder: FilterItemViewHolder
        ) = ContextCompat.getDrawable(view.context, R.drawable.default_circle_drawable_24)?.mutate()
            ?.also { it.mutateStrokeFill(holder.secondaryColor, 1.dpToPx()) }

        private fun resolveSecondaryColor(
            holder: FilterItemViewHolder, view: View
        ): Int = holder.configurationsManager.configuration?.config?.parameters?.colorSecondary?.value
            ?.let { Color.parseColor(it) }
            ?: ContextCompat.getColor(view.context, R.color.brand_secondary)

        private fun resolveNeutralColor(view: View): Int =
            ContextCompat.getColor(view.context, R.color.n900)
    }
}
