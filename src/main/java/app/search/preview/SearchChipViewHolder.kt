package app.search.preview

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.mutateStrokeFill
import app.deeplink.setSafeClickListener
import app.deeplink.withAlpha
import app.ui.binding.SingleTextBinding
import com.melaleuca.android.R
import com.evrinex.core.config.model.Configuration
import com.evrinex.data.config.manager.ConfigurationsManager
import events.ItemClickEvent
import events.SearchCategory
import events.SearchChip
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * `SearchChipViewHolder` is responsible for binding and handling interaction
 * for individual search chips.
 *
 * Each chip represents a specific category (e.g., All) and
 * supports visual states for selected and unselected modes.
 *
 * @param itemView The root view of the chip item layout.
 * @param onEvent Callback for dispatching user interactions (e.g., category selection).
 */
class SearchChipViewHolder(
    itemView: View,
    private val onEvent: (ItemClickEvent) -> Unit,
) : RecyclerView.ViewHolder(itemView),
    KoinComponent {

    private val binding = SingleTextBinding.bind(itemView)
    private val configurationsManager: ConfigurationsManager by inject()

    private val configuration: Configuration? by lazy { loadConfiguration() }
    private val pointSeparator: String by lazy { resolvePointSeparator(itemView) }
    private val overlayColor: Int by lazy { ContextCompat.getColor(itemView.context, R.color.black_opacity_4) }
    private val inactiveColor: Int by lazy { resolveMutedColor(itemView) }
    private val selectedBackgroundColor: Int by lazy { resolveSelectedBackground() }
    private val selectedTextColor: Int by lazy { resolveSelectedTextColor() }

    /**
     * Binds the provided [SearchChip] data to the chip view.
     * Updates the text label and visual styling based on selection state.
     *
     * @param searchChip The chip data model to bind.
     */
    fun bindChip(searchChip: SearchChip) {
        // The ALL chip shows only its title. Other chips append the count, so a chip titled
        // "Users" with count 3 reads "Users", separator, "3", separated by spaces.
        binding.text.text = if (searchChip.type == SearchCategory.ALL) {
            searchChip.title
        } else {
            "${searchChip.title} $pointSeparator ${searchChip.count}"
        }
        applyChipState(searchChip.isSelected)
        // The listener is replaced on every bind, so a recycled chip never keeps a stale handler.
        binding.root.setSafeClickListener { onChipClicked(it) }
    }

    /**
     * Applies the background and text color styles based on whether
     * the chip is selected or not.
     *
     * @param selected `true` if the chip is currently selected.
     */
    private fun applyChipState(selected: Boolean) {
        // The mutation is applied to the background drawable on every bind, so both the selected
        // and unselected branches must set a fill; leaving one out would keep the previous item's
        // color. The 0 is passed as the second argument alongside the fill color.
        binding.text.background.mutateStrokeFill(
            if (selected) selectedBackgroundColor else overlayColor,
            0
        )
        // Unselected chips use the muted color for text and the overlay color for the fill, not
        // the configured color.
        binding.text.setTextColor(if (selected) selectedTextColor else inactiveColor)
    }

    /**
     * Dispatches the chip selection event to the parent callback.
     *
     * @param view The clicked chip view.
     */
    private fun onChipClicked(view: View) {
        onEvent(ItemClickEvent.ChipCategoryClick(bindingAdapterPosition))
    }

    private fun loadConfiguration(): Configuration? {
        return configurationsManager.configuration
    }

    private fun resolvePointSeparator(view: View): String {
        return view.context.getString(R.string.point_separator)
    }

    private fun resolveMutedColor(view: View): Int {
        return ContextCompat.getColor(view.context, R.color.n500)
    }

    /**
     * This reads selectedTextColor, so that lazy value and the configuration are resolved first.
     * The background is the same color at 16% alpha.
     */
    private fun resolveSelectedBackground(): Int {
        return selectedTextColor.withAlpha(0.16f)
    }

    /**
     * This resolves to the same value as the secondary color in the base holder, with the same
     * fallback, but is kept separately because this class does not extend that base.
     */
    private fun resolveSelectedTextColor(): Int {
        return configuration
            ?.config
            ?.parameters
            ?.colorSecondary
            ?.value
            ?.toColorInt()
            ?: ContextCompat.getColor(binding.root.context, R.color.brand_secondary)
    }
}
