/*
 * Shows Selectable filter options as a checkable list updated through ListAdapter diffs. Each row
 * shows the title and paints its check box in the configured secondary color or a neutral outline.
 * A tap reports the toggled state through onFilterClicked. Fonts load once, when the first holder
 * is created, so bind only reads them. Selection-only changes arrive as a payload and repaint just
 * the check box.
 */
package app.contacts.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.resolveColor
import app.ui.binding.CheckItemBinding
import com.melaleuca.android.R
import com.evrinex.core.config.model.Configuration
import torvefen.state.Selectable
import java.util.concurrent.atomic.AtomicBoolean

class FilterOptionsAdapter(
    private val configuration: Configuration?,
    private val onFilterClicked: (Selectable, Boolean) -> Unit,
) : ListAdapter<Selectable, FilterOptionsAdapter.FilterViewHolder>(FilterDiffCallback()) {

    private var interFont: Typeface? = null
    private var interSemiboldFont: Typeface? = null
    /**
     * compareAndSet lets only the first loadFonts call fetch the fonts; later calls skip the
     * lookup.
     */
    private val fontsLoaded = AtomicBoolean(false)

    private fun loadFonts(context: Context) {
        if (fontsLoaded.compareAndSet(false, true)) {
            interFont = ResourcesCompat.getFont(context, R.font.inter)
            interSemiboldFont = ResourcesCompat.getFont(context, R.font.inter_semibold)
        }
    }

    inner class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: CheckItemBinding = CheckItemBinding.bind(itemView)
        /**
         * Lazy, so each holder resolves the color once, on first paint, from the adapter's
         * configuration.
         */
        private val secondaryColor: Int by lazy { resolveSecondaryColor(this@FilterOptionsAdapter, itemView) }
        private val neutralColor: Int by lazy { resolveNeutralColor(itemView) }
        private fun resolveSecondaryColor(
            adapter: FilterOptionsAdapter,
            view: View,
        ): Int {
            val config = adapter.configuration
            // Any null along this chain leaves hex null; it is passed to resolveColor together
            // with R.color.brand_secondary.
            val hex = config?.config?.parameters?.colorSecondary

            return hex.resolveColor(
                view.context,
                R.color.brand_secondary,
            )
        }

        private fun resolveNeutralColor(view: View): Int {
            return ContextCompat.getColor(view.context, R.color.n500)
        }

        fun bind(item: Selectable) {
            binding.tvTitle.text = item.title
            setSelectedState(item.isSelected)
            // The entry with the "null" id uses the regular font, all others the semibold one
            if (item.id == "null") {
                binding.tvTitle.typeface = interFont
            } else {
                binding.tvTitle.typeface = interSemiboldFont
            }
            // The listener captures this bound item, so it flips the state the item had when
            // bound.
            binding.root.setOnClickListener {
                val newSelectionState = !item.isSelected
                onFilterClicked(item, newSelectionState)
                // Repaints the check box at once instead of waiting for a new list to be
                // submitted.
                setSelectedState(newSelectionState)
            }
        }

        fun setSelectedState(selected: Boolean) {
            // Selected gives a secondary-color fill and outline; unselected gives a transparent
            // fill with the n500 outline.
            binding.ivCheck.setBackgroundColor(if (selected) secondaryColor else Color.TRANSPARENT)
            binding.ivCheck.setStrokeColor(
                ColorStateList.valueOf(
                    if (selected) secondaryColor else neutralColor
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        // Fonts need a Context, so they load here, before any holder binds, rather than in the
        // constructor.
        loadFonts(parent.context)
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_select_filter, parent, false)
        return FilterViewHolder(view)
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the selection payload takes the partial path; otherwise the super call falls back
        // to the full two-argument bind.
        if (payloads.isNotEmpty() && payloads.contains("KEY_UPDATE_CHECK")) {
            val item = getItem(position)
            // Reads isSelected from the current list item and leaves the title and font as they
            // were bound.
            holder.setSelectedState(item.isSelected)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }
}
