/*
 * Presents a bottom sheet of checkable filter options and hands the chosen option ids back to a
 * listener supplied by the caller. The caller creates it with newInstance, then chains withValues
 * and withListener before showing it. In onViewCreated the options are passed to
 * FilterSelectorViewModel, which copies them and emits states that this dialog renders. Toggling a
 * checkbox goes to the view model, whose state shows or hides the apply button. Apply makes the
 * view model emit the selected ids, while see all skips the view model and sends an empty list;
 * both paths end in dismissWithResult.
 */
package app.filterselector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.deeplink.resolveColor
import app.deeplink.setSafeClickListener
import app.extensions.createDivider
import app.contacts.ui.FilterOptionsAdapter
import app.ui.binding.FilterSectionBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melaleuca.android.R
import com.evrinex.core.config.model.Configuration
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import torvefen.state.TorveFenState
import torvefen.state.Selectable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FilterSelectorDialog : BottomSheetDialogFragment() {

    private val configurationsManager: ConfigurationsManager by inject()

    private val translationsManager: TranslationsManager by inject()

    private val selectorViewModel: FilterSelectorViewModel by viewModel<FilterSelectorViewModel>()

    private val configuration: Configuration? by lazy {
        configurationsManager.configuration
    }
    private val parameters
        get() = configuration?.config?.parameters
    /**
     * Lazy and dependent on the context, so it must first be read once the fragment is attached;
     * brand_secondary is passed to resolveColor alongside the configured colour.
     */
    private val primaryColor by lazy {
        parameters?.colorSecondary
            .resolveColor(requireContext(), R.color.brand_secondary)
    }

    private fun createAdapter(): FilterOptionsAdapter = FilterOptionsAdapter(
            configurationsManager.configuration,
            ::onFilterCheckChanged)

    private val adapter: FilterOptionsAdapter by lazy {
        createAdapter()
    }

    private val title: String by lazy {
        arguments?.getString(KEY_TITLE).orEmpty()
    }

    /**
     * The listener and the options live only in fields, not in the arguments bundle, so they are
     * set through withListener and withValues.
     */
    private var onResult: ((List<String>) -> Unit)? = null

    private var values: List<Selectable>? = null
    private lateinit var binding: FilterSectionBinding

    private fun observeState() {
        // Observing before binding is assigned works because LiveData delivers values only once
        // the view lifecycle is started, which happens after onViewCreated returns.
        selectorViewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is TorveFenState.ApplyFilters -> dismissWithResult(state.filters)
                is TorveFenState.FiltersFetched -> adapter.submitList(state.filters)
                is TorveFenState.SelectChanged -> binding.applyFiltersText.isVisible = state.hasChanges
            }
        }
    }

    private fun onFilterCheckChanged(selectable: Selectable, isChecked: Boolean) {
        selectorViewModel.toggleSelectable(selectable, isChecked)
    }

    private fun onSeeAllClicked(view: View) {
        // Returns an empty list directly, without reading the view model's selection.
        dismissWithResult(emptyList())
    }

    private fun onApplyClicked(view: View) {
        selectorViewModel.applySelection()
    }

    private fun dismissWithResult(result: List<String>) {
        // The listener is cleared after its one call, so a second apply or a re-delivered
        // ApplyFilters state does not hand the result over twice.
        dismiss()
        onResult?.invoke(result)
        onResult = null
    }

    private fun setupList() {
        binding.contentList.adapter = adapter
        val offset = resources.getDimension(R.dimen.opp_man_selectable_divider_offset).toInt()
        // The divider is added only when both the drawable and the decoration built from it are
        // non-null.
        ContextCompat.getDrawable(requireContext(), R.drawable.divider_gray)?.let { divider ->
            divider.createDivider(offset)?.let { itemDecoration ->
                binding.contentList.addItemDecoration(itemDecoration)
            }
        }
    }

    fun withValues(values: List<Selectable>): FilterSelectorDialog = apply {
        this.values = values
    }

    fun withListener(listener: (List<String>) -> Unit): FilterSelectorDialog = apply {
        this.onResult = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TorveFenBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_filter_selector, container, false)

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        observeState()
        // If withValues was not called, this step is skipped and the view model keeps any options
        // it already holds.
        values?.let {
            selectorViewModel.setOptions(it)
        }

        binding = FilterSectionBinding.bind(rootView)
        binding.titleText.text = title
        setupList()
        binding.applyFiltersText.setTextColor(primaryColor)
        binding.seeAllText.setTextColor(primaryColor)
        binding.applyFiltersText.text =
            translationsManager.getTranslatedValue(R.string.button_apply_filters)
        binding.seeAllText.text =
            translationsManager.getTranslatedValue(R.string.button_see_all)

        binding.seeAllText.setSafeClickListener(::onSeeAllClicked)
        binding.applyFiltersText.setSafeClickListener(::onApplyClicked)
    }

    companion object {

        private const val KEY_TITLE = "KEY_TITLE"

        fun newInstance(
            title: String
        ): FilterSelectorDialog {
            val instance = FilterSelectorDialog()
            // Only the title is stored in the arguments; the options and the listener are attached
            // afterwards.
            instance.arguments = bundleOf(
                KEY_TITLE to title,
            )
            return instance
        }
    }
}
