/*
 * Lets the user browse a library of files, filter them by type, search them and pick one, with the
 * view model's state stream driving the UI. onCreateView inflates the binding once and reuses it
 * on later calls, wiring the list and search listener and initialising the view model from the
 * arguments. onViewCreated then observes state and sets texts. Each state first updates shared
 * visibility and then applies its own UI: filter chips for initial data, list submission for
 * success or error, and messages for empty results. Adapter events navigate into a folder, update
 * the picked item or request the next page, and the next button passes the selected library item
 * to an activity-scoped view model.
 */
package com.evrinex.evrinex.bundleTorveFen.dlfilepicker.inner

import ui.adapter.DLFilesAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.melaleuca.android.R
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import app.filepicker.PickerEvent as DLFileEvent
import app.filepicker.DLFileFilter
import app.filepicker.PickerState as DLFilesState
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenChip
import app.torvovia.ui3.DlCoverLoader
import app.ui.binding.PickDlFileBinding
import app.extensions.createDivider
import app.extensions.showToast
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.evvevex.sheet.TorvoViaItemViewModel
import app.evvevex.EvveVexViewModel
import app.deeplink.setSafeClickListener
import app.deeplink.setShimmerActive

class DLFilePickInnerFragment : Fragment() {

    private val viewModel: EvveVexViewModel by viewModel()
    /**
     * Scoped to the host activity rather than this fragment, so a selection made here outlives the
     * fragment and is visible to other fragments in the same activity.
     */
    private val itemViewModel: TorvoViaItemViewModel by activityViewModel()
    private val translationsManager: TranslationsManager by inject()
    private val configurationsManager: ConfigurationsManager by inject()
    private val coverLoader: DlCoverLoader by inject()

    /**
     * Read once on first use; it is null if the configuration or any step of the chain is null,
     * and that null goes straight to the adapter.
     */
    private val parameters by lazy {
        configurationsManager.configuration?.config?.parameters
    }

    /**
     * Built on first access in setupList; every adapter event is routed through handleDLItemEvent.
     */
    private val adapter by lazy {
        DLFilesAdapter(
            dlResources = coverLoader,
            parameters = parameters,
            onEvent = { handleDLItemEvent(it) }
        )
    }

    private lateinit var binding: PickDlFileBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding field outlives the view, so inflation and setup run only on the first call
        // and initFromBundle runs once per fragment instance; later calls return the same root.
        if (::binding.isInitialized.not()) {
            binding = PickDlFileBinding.inflate(inflater, container, false)
            setupList()
            setupBindings()
            viewModel.initFromBundle(arguments)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered against the view lifecycle, so observation restarts with each new view and
        // stops when that view is destroyed.
        viewModel.state.observe(viewLifecycleOwner, ::handleDLState)
        setupTexts()
    }

    private fun addFilterChips(
        filterTypes: List<DLFileFilter>,
        selected: DLFileFilter
    ) {
        // Clears earlier chips so that a repeated InitialData state replaces them instead of
        // adding duplicates.
        binding.filterChips.removeAllViews()
        filterTypes.forEach { filterType ->
            val chip = createChip(
                context = binding.root.context,
                label = filterType.labelForFilter(),
                filter = filterType,
                isSelected = filterType == selected
            )
            binding.filterChips.addView(chip)
        }
        // The listener is attached in a posted runnable after the chips and their initial checked
        // state are in place, so building the chips does not itself call setFilter or clear the
        // search.
        binding.filterChips.post {
            binding.filterChips.setOnCheckedChangeListener { _, _ ->
                binding.searchView.clearSearch()
                val selectedId = binding.filterChips.checkedChipId
                binding.searchView.isEnabled = true
                val selectedFilter =
                    binding.filterChips.findViewById<View>(selectedId)?.tag as? DLFileFilter
                selectedFilter?.let { viewModel.setFilter(it) }
            }
        }
    }

    private fun createChip(
        context: Context,
        label: String,
        filter: DLFileFilter,
        isSelected: Boolean
    ): TorveFenChip {
        return TorveFenChip(context).apply {
            // A generated id lets checkedChipId in addFilterChips find this chip again.
            id = View.generateViewId()
            isCheckedIconVisible = false
            isCheckable = true
            setEnsureMinTouchTargetSize(false)
            isChecked = isSelected
            text = label
            tag = filter
        }
    }

    /**
     * Used as an expression, so this when must cover every DLFileFilter value, and a new value
     * needs a label here.
     */
    private fun DLFileFilter.labelForFilter() = when (this) {
        DLFileFilter.ALL -> translationsManager.getTranslatedValue(R.string.label_digital_library_filter_all)
        DLFileFilter.DOCUMENTS -> translationsManager.getTranslatedValue(R.string.label_digital_library_filter_documents)
        DLFileFilter.IMAGES -> translationsManager.getTranslatedValue(R.string.label_digital_library_filter_images)
        DLFileFilter.VIDEOS -> translationsManager.getTranslatedValue(R.string.label_digital_library_filter_videos)
        DLFileFilter.SCRIPTS -> translationsManager.getTranslatedValue(R.string.label_digital_library_filter_scripts)
    }


    private fun handleDLItemEvent(item: DLFileEvent) {
        when (item) {
            is DLFileEvent.FolderClick -> navigateToFolder(item.folderId, item.folderName)
            is DLFileEvent.FileClick -> viewModel.updateItem(item.file)
            DLFileEvent.Back -> viewModel.loadNextPage()
        }
    }

    private fun handleDLState(dlState: DLFilesState) {
        updateVisibility(dlState)
        // Search is disabled only while the state is Idle; showEmptyState may override this later
        // in the same pass.
        binding.searchView.isEnabled = dlState !is DLFilesState.Idle

        when (dlState) {

            is DLFilesState.Error -> {
                context?.run {
                    showToast(context = this, message = dlState.message)
                }
                // An error can still carry files, and they are shown; updateVisibility keeps the
                // list visible in exactly that case.
                dlState.dlFiles?.let { adapter.submitList(it) }
            }

            is DLFilesState.Success -> {
                // The commit callback runs after the new list is applied, so the scroll to
                // position 0 acts on the new contents rather than the old ones.
                adapter.submitList(dlState.dlFiles) {
                    binding.nextButton.visibility =
                        if (dlState.hasPicked) View.VISIBLE else View.GONE
                    if (dlState.scrollToTop) binding.downloadFilesList.scrollToPosition(0)
                }
            }

            is DLFilesState.Loading -> {
                binding.nextButton.visibility = View.GONE
            }

            is DLFilesState.InitialData -> {
                addFilterChips(dlState.filterTypes, dlState.selectedFilter)
            }

            is DLFilesState.EmptyResults -> {
                showEmptyState(dlState.hasSearchQuery)
            }

            else -> Unit
        }
    }


    private fun updateVisibility(dlState: DLFilesState) {
        val isLoading = dlState is DLFilesState.Loading
        val isIdle = dlState is DLFilesState.Idle
        val isCleared = dlState is DLFilesState.Cleared
        val isEmptyResults = dlState is DLFilesState.EmptyResults

        binding.downloadLoading.root.setShimmerActive(isLoading || isIdle)
        binding.downloadFiltersLoading.root.setShimmerActive(isIdle)

        // For example, Loading or EmptyResults hide the list, as does Error with null files, while
        // Error with files keeps it visible; invisible keeps its layout space.
        binding.downloadFilesList.isInvisible = dlState !is DLFilesState.Success &&
            (dlState as? DLFilesState.Error)?.dlFiles == null
        binding.filtersScroll.isVisible = !isIdle && !isCleared
        binding.searchView.isVisible = !isCleared

        // Cleared and EmptyResults both show the empty layout, but only EmptyResults sets its icon
        // and text through showEmptyState.
        binding.folderEmptyLayout.isVisible = isCleared || isEmptyResults

    }

    private fun setupList() {
        binding.downloadFilesList.apply {
            adapter = this@DLFilePickInnerFragment.adapter
            ContextCompat.getDrawable(context, R.drawable.divider_gray)?.let { dividerDrawable ->
                addItemDecoration(
                    dividerDrawable.createDivider(
                        marginStart = resources.getDimension(R.dimen.opp_man_dl_divider_offset)
                            .toInt()
                    )
                )
            }
        }
    }

    private fun showEmptyState(hasSearchQuery: Boolean) {
        // With a query, the info message is hidden, the nothing-found icon and no-results text
        // appear and search stays enabled so the query can be changed; without one, search is
        // disabled.
        binding.noItemsMessage.isVisible = !hasSearchQuery
        binding.noContentIcon.setImageResource(if (hasSearchQuery) R.drawable.ic_nothing_found_180dp else R.drawable.ic_dl_no_content_180dp)
        binding.noContentText.text =
            translationsManager.getTranslatedValue(if (hasSearchQuery) R.string.search_no_results else R.string.label_digital_library_no_files_available)
        binding.searchView.isEnabled = hasSearchQuery
    }

    private fun setupBindings() {
        // The query is trimmed, so "  pdf " searches for "pdf" and whitespace alone becomes an
        // empty search.
        binding.searchView.setOnTextChangedListener { query ->
            viewModel.applySearch(searchQuery = query.trim())
        }
    }

    private fun setupTexts() {
        binding.noItemsMessage.text =
            translationsManager.getTranslatedValue(R.string.label_digital_library_no_files_info)
        binding.nextButton.text = translationsManager.getTranslatedValue(R.string.button_next)
        binding.searchView.setHint(translationsManager.getTranslatedValue(R.string.label_search))
        // Nothing happens if the view model has no selected model or that model has no library
        // item.
        binding.nextButton.setSafeClickListener {
            viewModel.selectedModel?.libraryItem?.let {
                itemViewModel.selectItem(it)
            }
        }
    }

    /**
     * Opens the root destination again for the chosen folder; the id is passed as a string, and a
     * null id or name is passed as null.
     */
    private fun navigateToFolder(folderId: Long?, folderName: String?) {
        findNavController().navigate(
            R.id.dlRootFragment,
            bundleOf(
                "KEY_DL_PARENT_ID" to folderId?.toString(),
                "KEY_DL_ITEM_NAME" to folderName
            )
        )
    }
}
