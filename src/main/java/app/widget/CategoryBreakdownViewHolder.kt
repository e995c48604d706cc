/*
 * Renders a category-breakdown card with a title, a no-data message, a "see all" link, a grid
 * preview of attributes and a donut chart of attribute amounts. bind drives each refresh in a
 * fixed order: texts, button, preview grid, then chart. The adapter, color list and placeholder
 * datasets are built lazily once per holder and reused on every later bind. The same color list
 * feeds the grid adapter and the first chart slices. Tapping "see all" sends a ScreenEvent that
 * carries the widget and profile in a bundle.
 */
package app.widget

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.CategoryAttributeAdapter
import app.content.WidgetViewHolder
import app.deeplink.DrawableStyles
import app.deeplink.setSafeClickListener
import app.ui.binding.AttributesChartBinding
import app.ui.event.ScreenEvent
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.melaleuca.android.R
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.widget.model.CategoryWidgetAttribute
import com.evrinex.core.widget.model.Widget.CategoryBreakdownWidget
import ui.decoration.GridSpacingItemDecoration

class CategoryBreakdownViewHolder(
    itemView: View,
    private val profile: Profile?,
    private val onEvent: (ScreenEvent) -> Unit,
) : WidgetViewHolder(itemView) {
    private val binding = AttributesChartBinding.bind(itemView)

    /**
     * A single adapter instance is kept so each rebind only submits a new list to it.
     */
    private val adapter by lazy { createAdapter() }
    /**
     * Holds colors, not attributes: the secondary color first, then each entry of the
     * category_colors resource array, resolved once per holder.
     */
    private val previewAttributes by lazy { createColors() }

    private val colorPlaceholder by lazy { resolveSecondaryColor() }
    /**
     * The placeholder datasets are shared by every bind of this holder, so each is only created
     * once.
     */
    private val noDataData by lazy { createNoDataPieData() }
    private val colorN100 by lazy { resolveN100() }
    private val colorN30 by lazy { resolveN30() }
    private val zeroData by lazy { createZeroData() }

    /**
     * These texts do not depend on the widget, so they are set once here rather than on every
     * bind.
     */
    init {
        with(binding) {
            tvNoDataTitle.setTranslatedText(R.string.label_no_data, -1)
            tvNoDataValue.setTranslatedText(R.string.label_will_appear_shopping_category, -1)
        }
    }

    fun bind(widget: CategoryBreakdownWidget) = with(binding) {
        tvTitle.text = widget.title

        // The no-data texts appear only for an empty attribute list; the chart then draws
        // noDataData in the same case.
        tvNoDataTitle.isVisible = widget.data.attributes.isEmpty()
        tvNoDataValue.isVisible = widget.data.attributes.isEmpty()

        bindSeeAllButton(widget)

        renderPreview(widget.data.attributesPreview)

        renderChart(widget.data.attributes)
    }

    private fun bindSeeAllButton(widget: CategoryBreakdownWidget) = with(binding) {
        tvSeeAll.run {
            setTextColor(getSecondaryColor())
            setTranslatedText(R.string.button_see_all, -1)
            setSafeClickListener { openFullscreen(widget, it) }
            isVisible = widget.data.attributes.isNotEmpty()
        }
    }

    private fun renderPreview(previewAttributes: List<CategoryWidgetAttribute>) = with(binding) {
        with(rvAttributes) {
            // The list is submitted before the adapter is attached; reattaching the same instance
            // on a rebind keeps the submitted list.
            this@CategoryBreakdownViewHolder.adapter.submitList(previewAttributes)
            isVisible = previewAttributes.isNotEmpty()

            this.adapter = this@CategoryBreakdownViewHolder.adapter

            // Holders are rebound many times, so this check stops a new spacing decoration from
            // stacking on each bind.
            if (itemDecorationCount == 0) {
                // The cast throws ClassCastException unless the RecyclerView already has a
                // GridLayoutManager.
                val spanCount = (layoutManager as GridLayoutManager).spanCount
                val space = DrawableStyles.dpToPx(8)
                addItemDecoration(GridSpacingItemDecoration(spanCount, space, false))
            }
        }
    }

    private fun openFullscreen(widget: CategoryBreakdownWidget, view: View) {
        onEvent(
            ScreenEvent.WidgetDetailsClick(
                R.id.action_open_fragmentCategoryWidgetFullscreen,
                widget,
                bundleOf(
                    "widget_extra" to widget,
                    "profile_extra" to profile,
                ),
            )
        )
    }

    private fun renderChart(attributes: List<CategoryWidgetAttribute>) = with(binding.chart) {
        description.isEnabled = false

        isDrawHoleEnabled = true
        setTransparentCircleRadius(0f)
        holeRadius = 40f
        isRotationEnabled = false
        isHighlightPerTapEnabled = false

        legend.isEnabled = false

        // Placeholder slices when there is nothing to show or every amount is zero
        data = PieData(
            when {
                // For example, amounts [0, 0] give zeroData (one full ring), [5, 0] go to
                // buildPieData, and an empty list gives the four-slice noDataData.
                attributes.isEmpty() -> noDataData
                else -> when {
                    attributes.any { it.amount != 0 } -> buildPieData(attributes)
                    else -> zeroData
                }
            }
        ).apply {
            setDrawValues(false)
        }

        setDrawCenterText(false)
        setHoleColor(Color.WHITE)
        setDrawEntryLabels(false)
    }

    private fun buildPieData(attributes: List<CategoryWidgetAttribute>) = PieDataSet(
        attributes.map { PieEntry(it.amount.toFloat()) },
        "attributes"
    ).apply {
        setDrawValues(false)
        valueLineWidth = 1f
        sliceSpace = 0f
        // Only the first three slices get distinct colors, the rest share the placeholder color
        colors = when {
            // With 2 attributes, the colors are the secondary color and the first category color.
            // With 5 attributes, the first three list colors are followed by two placeholder
            // colors.
            attributes.size <= 3 -> {
                previewAttributes.take(attributes.size)
            }
            else -> {
                previewAttributes.take(3).toMutableList().apply {
                    addAll(
                        List(attributes.size - 3) { colorPlaceholder }
                    )
                }
            }
        }
    }

    /**
     * Fixed 40/30/20/10 split: the first slice uses n100 and the other three use n30.
     */
    private fun createNoDataPieData() = PieDataSet(
        listOf(
            PieEntry(40f),
            PieEntry(30f),
            PieEntry(20f),
            PieEntry(10f),
        ),
        "noData"
    ).apply {
        setDrawValues(false)
        valueLineWidth = 1f
        sliceSpace = 0f
        colors = listOf(colorN100, colorN30, colorN30, colorN30)
    }

    /**
     * A single slice of weight 1 fills the whole ring with one color.
     */
    private fun createZeroData() = PieDataSet(listOf(PieEntry(1f)), "zeroData").apply {
        setDrawValues(false)
        valueLineWidth = 1f
        sliceSpace = 0f
        colors = listOf(getSecondary100Color())
    }

    private fun createAdapter() = CategoryAttributeAdapter(preview = true, categoryColors = previewAttributes)

    private fun createColors() = mutableListOf(getSecondaryColor()).apply {
        addAll(itemView.context.resources.getIntArray(R.array.category_colors).toList())
    }

    private fun resolveN100() = ContextCompat.getColor(itemView.context, R.color.n100)

    private fun resolveN30() = ContextCompat.getColor(itemView.context, R.color.n30)

    /**
     * Uses the configured colorSecondaryP200 string when present; Color.parseColor throws
     * IllegalArgumentException if it can't parse it. Without that value, the brand_secondary
     * resource is used.
     */
    private fun resolveSecondaryColor(): Int = getConfiguration()?.config?.parameters?.colorSecondaryP200?.value?.let {
        Color.parseColor(it)
    } ?: ContextCompat.getColor(itemView.context, R.color.brand_secondary)
}
