/*
 * Shows a searchable, paginated contact list and turns each ContactsState from the view model into
 * shimmer, error toast, empty-result text or adapter contents. The binding is inflated only once
 * per fragment instance, so loadInitial and setupViews run once, while observeState registers
 * again on every onViewCreated. Search text changes go to performSearch, and the adapter gets two
 * callbacks: one routes taps to onContactClicked and one routes page requests to loadMore.
 * Subclasses change behaviour by overriding the view model, onContactClicked, renderState,
 * renderSuccess or setupViews.
 */
package app.contacts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.contacts5.ContactsAdapter
import app.deeplink.setShimmerActive
import app.deeplink.showErrorToast
import app.extensions.createDivider
import thumbor.ThumborConfig
import app.ui.binding.TargetInnerPickerBinding
import com.melaleuca.android.R
import com.evrinex.core.config.model.Configuration
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Base fragment for screens that show a searchable, paginated list of contacts,
 * where each list item responds to a click action.
 */

open class ContactsFragment : Fragment() {

    protected open val viewModel: SearchViewModel by viewModel()
    private val configurationsManager: ConfigurationsManager by inject()
    protected val translationsManager: TranslationsManager by inject()
    private val manager: ThumborConfig by inject()

    protected lateinit var binding: TargetInnerPickerBinding

    private val configuration by lazy { configurationsManager.configuration }

    /**
     * Only the visibility change is posted 100 ms later on the root view; focusing the search
     * input runs at once, and only when the list is empty and no query has been typed.
     */
    private fun updateNoResultsVisibility(showNoResults: Boolean) {
        binding.root.postDelayed(
            {
                binding.noResultText.visibility = if (showNoResults) View.VISIBLE else View.GONE
            }, 100
        )
        if (showNoResults && binding.searchView.getSearchQuery().isEmpty()) {
            binding.searchView.focusSearchInput()
        }
    }

    private fun observeState() {
        viewModel.state.observe(viewLifecycleOwner) { renderState(it) }
    }

    private fun onLoadMoreContacts() {
        viewModel.loadMore()
    }

    private fun setupRecyclerView() {
        binding.contactsList.adapter = contactsAdapter
            // The count check keeps dividers from stacking if this runs again on the same
            // RecyclerView, which keeps its decorations along with the reused binding.
            if (binding.contactsList.itemDecorationCount == 0) {
                ContextCompat.getDrawable(binding.root.context, R.drawable.divider_gray)
                    ?.let { drawable ->
                        val offset = resources
                            .getDimension(R.dimen.opp_man_contact_divider_offset)
                            .toInt()
                        val itemDecoration = drawable.createDivider(offset)
                        binding.contactsList.addItemDecoration(itemDecoration)
                    }
        }
    }

    /**
     * Lazy on the fragment, so the same adapter lives as long as the reused binding; taps reach
     * onContactClicked and page requests reach viewModel.loadMore.
     */
    private val contactsAdapter by lazy { ContactsAdapter(configuration, manager, this::onContactClicked, this::onLoadMoreContacts) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // On later view creations the existing root is returned, so the first load and the view
        // setup do not run again.
        if (!this::binding.isInitialized) {
            binding = TargetInnerPickerBinding.inflate(inflater, container, false)

            viewModel.loadInitial()
            setupViews()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties the observer to the current view, so it is
        // dropped when the view is destroyed and added again here.
        observeState()
    }

    /**
     * Does nothing by default; subclasses override it to react to a tapped contact.
     */
    protected open fun onContactClicked(contact: ContactUIModel) {}

    protected open fun renderState(state: ContactsState) {
        when (state) {
            is ContactsState.Loading -> binding.skeletonContacts.root.setShimmerActive(true)
            is ContactsState.Error -> {
                // context is null when the fragment is detached, and in that case no toast is
                // shown.
                context?.showErrorToast(state.snackbarMessage)
                binding.skeletonContacts.root.setShimmerActive(false)
            }

            is ContactsState.Success -> renderSuccess(state)
        }
    }

    protected open fun renderSuccess(state: ContactsState.Success) {
        binding.skeletonContacts.root.setShimmerActive(false)
        // A search with zero matches yields an empty list, which shows the no-results text.
        updateNoResultsVisibility(showNoResults = state.contacts.isEmpty())
        contactsAdapter.submitList(state.contacts)
    }

    protected open fun setupViews() {
        binding.noResultText.text =
            translationsManager.getTranslationValueByKey(R.string.search_no_results)
        binding.searchView.setHint(
            translationsManager.getTranslationValueByKey(R.string.label_search)
        )
        binding.contactsList.adapter = contactsAdapter
        setupRecyclerView()
        // Each change uses the default delay, so the view model debounces fast typing.
        binding.searchView.setOnTextChangedListener { viewModel.performSearch(it) }
    }

}
