/*
 * Shows a category breakdown widget full screen: a pie chart of category amounts, a list of the
 * same categories, a title, an optional info dialog and a profile subtitle. onCreateView inflates
 * the binding, sets up the toolbar, list and chart, subscribes to the view model's profile, widget
 * and attributes streams, and then passes the fragment arguments to the view model. Widget updates
 * rebuild the chart data. Attribute updates refill the list and choose which slice is highlighted.
 * A tap on a list row goes back to the view model through toggleCategoryHighlight. The chart and
 * the list adapter both get the same lazily built chartColors list.
 */
package com.evrinex.evrinex.core.widget.view

import app.adapter.CategoryAttributeAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.base.BaseFragment
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.melaleuca.android.R
import com.evrinex.core.config.model.Configuration
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.widget.model.CategoryWidgetAttribute
import com.evrinex.core.widget.model.Widget
import com.evrinex.data.profile.CurrentProfileManager
import app.ui.binding.CategoryWidgetFullscreenBinding
import app.profile.InfoDialogFragment
import app.deeplink.addDivider
import app.deeplink.dpToPx
import app.deeplink.observeNonNullFragment
import app.deeplink.observeFragment
import app.deeplink.resolveColor
import app.deeplink.setSafeClickListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewmodel.CategoryBreakdownViewModel

class CategoryWidgetFullscreenFragment : BaseFragment(R.layout.fragment_category_widget_fullscreen) {

    private val viewModel by viewModel<CategoryBreakdownViewModel>()
    private val profileManager by inject<CurrentProfileManager>()

    private lateinit var binding: CategoryWidgetFullscreenBinding

    /**
     * The adapter is built on first access, which happens in setupRecyclerView; building it forces
     * chartColors, then secondaryColor, then configuration, so each needs requireContext to
     * already work.
     */
    private val adapter by lazy { createAdapter() }
    private val configuration by lazy { loadConfiguration() }
    private val secondaryColor by lazy { resolveSecondaryColor() }
    private val secondaryColorP100 by lazy { resolveSecondaryColorP100() }
    private val chartColors by lazy { createChartColors() }
    private val zeroChartData by lazy { createZeroChartData() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must be assigned before setupViews and the observers run, because both read
        // this lateinit property.
        binding = CategoryWidgetFullscreenBinding.inflate(inflater, container, false)

        setupViews()
        observeViewModel()
        viewModel.loadExtras(arguments)

        return binding.root
    }

    private fun createAdapter(): CategoryAttributeAdapter {
        return CategoryAttributeAdapter(preview = false, categoryColors = chartColors) {
            // The row callback hands the tapped item to the view model; the highlight change then
            // comes back through the attributes stream into showAttributes.
            viewModel.toggleCategoryHighlight(it)
        }
    }

    private fun resolveSecondaryColor(): Int {
        val colorSecondary = configuration?.config?.parameters?.colorSecondary
        // Any null link in the configuration chain passes null to resolveColor, together with
        // R.color.brand_secondary as the fallback resource.
        return colorSecondary.resolveColor(requireContext(), R.color.brand_secondary)
    }

    // The secondary brand color comes first, followed by the palette from resources
    private fun createChartColors(): MutableList<Int> {
        val colors = mutableListOf<Int>()
        colors.add(secondaryColor)
        // If the resource array holds 8 colors, the list holds 9, with the secondary color at
        // index 0.
        colors.addAll(requireContext().resources.getIntArray(R.array.category_colors).toList())
        return colors
    }

    private fun loadConfiguration(): Configuration? {
        return configurationsManager.configuration
    }

    private fun resolveSecondaryColorP100(): Int {
        val colorSecondaryP100 = configuration?.config?.parameters?.colorSecondaryP100
        // Uses the same R.color.brand_secondary fallback as resolveSecondaryColor.
        return colorSecondaryP100.resolveColor(requireContext(), R.color.brand_secondary)
    }

    private fun createPieData(attributes: List<CategoryWidgetAttribute>): PieDataSet {
        val entries = ArrayList<PieEntry>(attributes.size)

        for (attribute in attributes) {
            // One unlabeled entry per attribute, in list order, so entry index equals list index;
            // showAttributes relies on this when it highlights by index.
            entries.add(PieEntry(attribute.amount.toFloat()))
        }

        val dataSet = PieDataSet(entries, "attributes")
        dataSet.setDrawValues(false)
        dataSet.sliceSpace = 2f
        dataSet.selectionShift = 16f
        // With 12 attributes and 9 colors, take returns all 9, and the chart library then reuses
        // colors by taking the entry index modulo the color count.
        dataSet.colors = chartColors.take(attributes.size)

        return dataSet
    }

    private fun setupViews() {
        setupActionBar()

        setupRecyclerView()
        setupChart()
    }

    private fun showDescriptionDialog() {
        InfoDialogFragment().apply {
            arguments = bundleOf(
                "description_html_extra" to (viewModel.widget.value as? Widget.CategoryBreakdownWidget)?.descriptionHtml
            )
        }.show(childFragmentManager, InfoDialogFragment::class.java.simpleName)
    }

    private fun setupRecyclerView() {
        binding.rvAttributes.apply {
            adapter = this@CategoryWidgetFullscreenFragment.adapter

            // The same 16dp, converted to pixels, serves as both the start and end inset of the
            // divider.
            val paddingStartEnd = 16.dpToPx()

            addDivider(paddingStartEnd, paddingStartEnd)
        }
    }

    private fun setupChart() {
        with(binding.chart) {
            description.isEnabled = false
            isDrawHoleEnabled = true
            // A radius of 0 removes the translucent ring around the hole; the hole itself is 60
            // percent of the radius.
            setTransparentCircleRadius(0f)
            holeRadius = 60f
            isRotationEnabled = false
            isHighlightPerTapEnabled = false
            legend.isEnabled = false
            setDrawCenterText(false)
            setHoleColor(Color.WHITE)
            setDrawEntryLabels(false)
        }
    }

    private fun setupProfile(profile: Profile?) {
        // The subtitle is hidden for a null profile or a blank name, and also when the profile's
        // id equals the current user's id; the text is set even when it is hidden.
        val showSubtitle = !profile?.fullName.isNullOrBlank() && profile?.id != profileManager.getCurrentUser()?.id

        binding.tvSubtitle.visibility = if (showSubtitle) View.VISIBLE else View.GONE
        binding.tvSubtitle.text = profile?.fullName
    }

    private fun setupActionBar(): AppCompatActivity? {
        return (requireActivity() as? AppCompatActivity)?.apply {
            setSupportActionBar(binding.toolbar)

            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    private fun setupWidget(widget: Widget.CategoryBreakdownWidget) {
        with(binding) {
            tvTitle.text = widget.title
            ivInfo.apply {
                // The info icon is hidden when there is no description, but the click listener is
                // attached in both cases.
                visibility = if (widget.descriptionHtml.isNullOrBlank()) View.GONE else View.VISIBLE

                setSafeClickListener {
                    showDescriptionDialog()
                }
            }

            // All-zero amounts would give a pie with nothing to draw, so a single full placeholder
            // slice is shown instead.
            val chartData = if (widget.data.allIsZero) {
                zeroChartData
            } else {
                createPieData(widget.data.attributes)
            }

            // Highlighting is on for the data, but taps do not highlight because setupChart turns
            // that off, so the chart highlights only when showAttributes asks it to.
            val pieData = PieData(chartData).apply {
                isHighlightEnabled = true
            }
            chart.data = pieData
        }
    }

    private fun showAttributes(attributes: List<CategoryWidgetAttribute>) {
        adapter.submitList(attributes)

        // Gives -1 when no attribute is highlighted.
        val selectedCategoryIndex = attributes.indexOfFirst { it.isHighlighted }

        if (selectedCategoryIndex == -1) {
            with(binding) {
                tvTotalTitle.setTranslatedText(R.string.label_total, -1)
                // With no highlight, the center shows the total, for example amounts 3, 5 and 2
                // give "10", and any chart highlight is cleared.
                tvTotalValue.text = attributes.sumOf { it.amount }.toString()

                chart.highlightValues(null)
            }
        } else {
            with(binding) {
                tvTotalTitle.text = attributes[selectedCategoryIndex].category
                tvTotalValue.text = attributes[selectedCategoryIndex].amount.toString()

                // For a pie, the x value is the entry index; 0 selects the only data set in the
                // PieData.
                chart.highlightValue(selectedCategoryIndex.toFloat(), 0)
            }
        }
    }

    private fun observeViewModel() = with(viewModel) {
        profile.observeNonNullFragment(this@CategoryWidgetFullscreenFragment, ::setupProfile)
        // Null widget values are skipped, so setupWidget runs only for real widgets.
        widget.observeNonNullFragment(this@CategoryWidgetFullscreenFragment) { it?.let(::setupWidget) }
        attributes.observeNonNullFragment(this@CategoryWidgetFullscreenFragment, ::showAttributes)
    }

    // Single full slice shown when every amount is zero
    private fun createZeroChartData(): PieDataSet {
        // One entry of value 1 fills the whole circle, whatever its size.
        val entries = listOf(PieEntry(1f))
        val dataSet = PieDataSet(entries, "zeroData")
        dataSet.setDrawValues(false)
        dataSet.sliceSpace = 2f
        dataSet.selectionShift = 16f
        dataSet.colors = listOf(secondaryColorP100)
        return dataSet
    }
}
