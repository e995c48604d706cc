/*
 * Shows either one FAQ entry or a group of entries, depending on which parcelable argument the
 * fragment was opened with. A FAQ argument has its HTML body prepared by HtmlUtils, parsed with
 * Jsoup, fixed up and loaded into the WebView, and its children go into the list. A CustomFAQ
 * argument instead asks FaqViewModel to load a group, and a Success state hides the title and
 * WebView and fills the list. Tapping a list item navigates through MenuNavigator with the tapped
 * FAQ in the bundle. The binding is inflated once and kept when the view is recreated, while the
 * observer is registered again on every onCreateView.
 */
package com.evrinex.evrinex.core.faq.presentation.customfaq

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.base.setupToolbar
import app.ui.binding.FaqDetailsBinding
import com.melaleuca.android.R
import com.evrinex.core.config.model.Configuration
import com.evrinex.core.faq.model.FAQ
import com.evrinex.core.navigation.model.NavigationItem
import nav.toolbar.ContactsState
import app.deeplink.DownloadController
import app.deeplink.addDivider
import app.deeplink.loadHtmlData
import app.deeplink.observeNonNullFragment
import app.deeplink.resolveColor
import app.deeplink.setCustomViewChromeClient
import app.faq.FaqViewModel
import app.faq2.FAQEvent
import app.faq2.FAQUIModel
import app.faq2.toFaqItem
import app.faq.ui.FAQAdapter
import menu.MenuNavigator
import menu.toCommonMenuItem
import org.jsoup.Jsoup
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.HtmlUtils

class FragmentCustomFAQ : BaseFragment(R.layout.layout_faq_details) {
    private val contentProcessor: HtmlUtils by inject()
    private val webViewHelper: DownloadController by inject()
    private val navigator: MenuNavigator by inject()
    /**
     * Lazy because it needs the activity, so it is looked up on first use rather than at
     * construction. It is null when nothing is hosted under that container id.
     */
    private val navController: NavController? by lazy {
        findNavController()
    }
    private val viewModel: FaqViewModel by viewModel()
    private lateinit var binding: FaqDetailsBinding

    /**
     * Both arguments resolve to null when there is no arguments bundle, the key is missing or the
     * value is of another type.
     */
    private val customFaq: NavigationItem.CustomFAQ? by lazy { readCustomFaqArgument() }
    private val faq: FAQ? by lazy { readFaqArgument() }
    private val configuration: Configuration? by lazy { loadConfiguration() }
    /**
     * Uses the configured secondary colour and falls back to brand_secondary. It needs a context,
     * so it must not be read before the fragment is attached.
     */
    private val secondaryColor by lazy { resolveSecondaryColor() }
    /**
     * Built with the fragment rather than the view, so it lives as long as the kept binding does.
     */
    private val adapter =
        FAQAdapter(
            onFAQEvent = { event -> handleFAQEvent(event) },
        )

    private fun resolveSecondaryColor(): Int {
        return resolveColor(
            configuration?.config?.parameters?.colorSecondary,
            requireContext(),
            R.color.brand_secondary,
        )
    }

    private fun loadConfiguration(): Configuration? = configurationsManager.configuration

    @Suppress("DEPRECATION")
    private fun readFaqArgument(): FAQ? {
        val arguments = arguments ?: return null
        // API 33 and later use the typed lookup. Older versions use the deprecated untyped call
        // with a safe cast, so a value of the wrong type yields null instead of throwing.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("faq_item_extra", FAQ::class.java)
        } else {
            arguments.getParcelable<Parcelable>("faq_item_extra") as? FAQ
        }
    }

    @Suppress("DEPRECATION")
    private fun readCustomFaqArgument(): NavigationItem.CustomFAQ? {
        val arguments = arguments ?: return null
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("custom_faq_extra", NavigationItem.CustomFAQ::class.java)
        } else {
            arguments.getParcelable<Parcelable>("custom_faq_extra") as? NavigationItem.CustomFAQ
        }
    }

    private fun findNavController(): NavController? {
        val navHostFragment =
            requireActivity().supportFragmentManager.findFragmentById(R.id.evrinex_navigation_parent)
        return navHostFragment?.let { NavHostFragment.findNavController(it) }
    }

    private fun handleFAQEvent(event: FAQEvent) {
        when (event) {
            is FAQEvent.FaqClicked -> {
                val faq = event.faq
                val bundle = Bundle().apply {
                    putParcelable("faq_item_extra", faq)
                }
                // Navigation happens only when a CustomFAQ argument exists; otherwise the click is
                // dropped. The copy keeps the rest of the item, including its data, but takes the
                // tapped entry's title.
                customFaq?.let {
                    val navigationItem = it.copy(title = faq.title)
                    navigator.navigate(
                        menuItem = navigationItem.toCommonMenuItem(arrowUpEnabled = true),
                        navController = navController,
                        bundle = bundle
                    )
                }
            }
            else -> Unit
        }
    }

    private fun observeViewModelState() {
        viewModel.faqGroup.observeNonNullFragment(this) { state ->
            handleState(state)
        }
    }

    private fun handleState(state: ContactsState) {
        when (state) {
            is ContactsState.Error -> showToast(state.message)
            is ContactsState.Success -> {
                // In group mode only the list is shown, so the single-entry title and WebView are
                // hidden before the list is replaced.
                binding.titleText.isVisible = false
                binding.content.isVisible = false
                adapter.submitList(state.data as List<FAQUIModel>)
            }
            // Loading needs no UI change, so the current list stays as it is.
            ContactsState.Loading -> Unit
        }
    }

    private fun bindFaq(faq: FAQ) {
        setupToolbar()
        binding.titleText.text = faq.title
        // The WebView is attached before any HTML is loaded into it.
        webViewHelper.attach(binding.content, permissionRequester, activity?.supportFragmentManager)

        val document = Jsoup.parse(contentProcessor.prepareHtmlPublic(faq.content))
        // fix works on the parsed document in place, and the changed tree is turned back into HTML
        // by document.html() when it is loaded below.
        contentProcessor.fix(document)

        binding.content.setCustomViewChromeClient(binding.fullScreenContainer)
        binding.content.loadHtmlData(document.html(), "text/html; charset=utf-8", "UTF-8")
        // An entry with null children gets an empty list, which clears any items left over.
        adapter.submitList(faq.children?.map { it.toFaqItem() }.orEmpty())
    }

    private fun setupRecyclerView() {
        binding.childrenList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            isNestedScrollingEnabled = false
            adapter = this@FragmentCustomFAQ.adapter
            addDivider(resources.getDimensionPixelOffset(R.dimen.default_padding))
        }
    }

    private fun bindCustomFaq(faq: NavigationItem.CustomFAQ) = with(binding) {
        navigationTitle.text = faq.title
        navigationTitle.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.primary_text_color,
            ),
        )
        // A null groupId is passed through unchanged to the view model.
        viewModel.loadFaqGroup(faq.data?.groupId)
    }

    private fun setupToolbar() {
        // A missing flag counts as false, so the toolbar is set up only when navigation asked for
        // the up arrow. The navigation title is translated in either case.
        val arrowUp = arguments?.getBoolean("arrow_up_enabled_extra", false) ?: false
        if (arrowUp) {
            binding.toolbar.setupToolbar(
                requireActivity() as AppCompatActivity,
                false,
                secondaryColor,
                -1,
            )
        }
        binding.navigationTitle.setTranslatedText(R.string.title_navigation_help_and_resources, -1)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Only create the view once
        if (!this::binding.isInitialized) {
            binding = FaqDetailsBinding.inflate(inflater, container, false)
            setupRecyclerView() // Setup list here so it's ready to receive data
            // A FAQ argument wins over a CustomFAQ argument. With neither present, the view stays
            // with an empty list.
            when {
                faq != null -> bindFaq(faq!!)
                customFaq != null -> bindCustomFaq(customFaq!!)
            }
        }
        // Observe the view model state on every view creation
        observeViewModelState()

        // Always return the existing binding root
        return binding.root
    }
}
