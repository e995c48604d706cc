/*
 * Shows a paged list of FAQ entries. The view model's state is observed and drawn by a static
 * helper, which switches between a shimmer placeholder and the list and hands items to the
 * adapter. Adapter events go back through handleFAQEvent to open a detail screen, open the contact
 * screen or load the next page. The binding is created once and kept when the view is recreated,
 * so setup and the first-page load happen only on the first onCreateView.
 */
package com.evrinex.evrinex.core.faq.presentation.list

import app.faq.ui.FAQAdapter
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.ui.binding.HelpFragmentBinding
import com.melaleuca.android.R
import com.evrinex.core.faq.model.FAQ
import com.evrinex.core.navigation.model.DefaultScreenName
import com.evrinex.evrinex.core.faq.presentation.details.FAQDetailsScreen
import com.evrinex.evrinex.core.search.ui.GlobalSearchScreen
import app.decor.DividerDecoration
import app.faq2.FAQEvent
import app.faq2.FAQUIModel
import app.deeplink.observeNonNullFragment
import app.deeplink.setSafeClickListener
import menu.NavigationMenuViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import faq.FaqViewModel
import nav.toolbar.ContactsState

class FragmentFAQ : BaseFragment(R.layout.layout_fragment_help) {

    private lateinit var binding: HelpFragmentBinding

    private val viewModel: FaqViewModel by viewModel()

    private val navigator: NavigationMenuViewModel by viewModel()

    /**
     * The FAQ object is passed to the detail screen under the "faq_item_extra" key, so the detail
     * screen must read that same key.
     */
    private fun openFaqDetails(faq: FAQ) {
        val intent = Intent(requireContext(), FAQDetailsScreen::class.java)
        intent.putExtra("faq_item_extra", faq)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept after the view is destroyed, so list setup, the search click
        // listener and loadFirstPage run only once. The non-null assertion on container throws if
        // no parent is given.
        if (!::binding.isInitialized) {
            binding = HelpFragmentBinding.inflate(inflater, container!!, false)

            binding.questionsList.adapter = adapter
            binding.questionsList.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            binding.questionsList.addItemDecoration(DividerDecoration(requireContext()))
            binding.mainAppbar.setBackgroundColor(Color.WHITE)
            binding.searchIcon.setSafeClickListener {
                startActivity(Intent(activity, GlobalSearchScreen::class.java))
            }
            viewModel.loadFirstPage()
        }

        // This runs on every onCreateView, even when the binding is reused, so the state observer
        // is registered again each time.
        observeState()

        return binding.root
    }

    /**
     * Screen-view logging follows backButtonEnabled, which starts true and is not reassigned in
     * this file.
     */
    override val isScreenViewLogEnabled: Boolean get() = backButtonEnabled

    private var backButtonEnabled: Boolean = true

    /**
     * Built on first access in onCreateView, and every item event goes to handleFAQEvent.
     */
    private val adapter: FAQAdapter by lazy {
        FAQAdapter { event ->
            handleFAQEvent(event)
        }
    }

    private fun observeState() {
        viewModel.state.observeNonNullFragment(this) { state ->
            with(binding) { renderState(this, this@FragmentFAQ, state) }
        }
    }

    override fun onResume() {
        super.onResume()
        // The title is set in onResume, so it is set again each time the screen returns to the
        // foreground.
        binding.navigationTitle.setTranslatedText(R.string.title_navigation_help_and_resources, -1)
    }

    private fun handleFAQEvent(event: FAQEvent) {
        when (event) {
            FAQEvent.ContactUs -> navigator.openScreen(DefaultScreenName.CONTACT_US)
            is FAQEvent.FaqClicked -> openFaqDetails(event.faq)
            FAQEvent.LoadingClick -> viewModel.loadNextPage()
        }
    }

    companion object {
        private fun renderState(
            ge: HelpFragmentBinding,
            faq: FragmentFAQ,
            state: ContactsState
        ) {
            // Only the Loading state hides the list and shows the shimmer. Error and Success show
            // the list.
            val isLoading = state is ContactsState.Loading
            ge.questionsList.isVisible = isLoading.not()
            ge.shimmerViewContainer.isVisible = isLoading
            when (state) {
                is ContactsState.Error -> {
                    // If an Error has null data, the toast still shows and the list keeps its
                    // previous items, because submitList is not called.
                    faq.showToast(state.message)
                    (state.data as List<FAQUIModel>?)?.let { faq.adapter.submitList(it) }
                }
                is ContactsState.Success -> faq.adapter.submitList(state.data as List<FAQUIModel>)
                ContactsState.Loading -> {
                    // Intentionally unhandled
                }
            }
        }
    }
}
