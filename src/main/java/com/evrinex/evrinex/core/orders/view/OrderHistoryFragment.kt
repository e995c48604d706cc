package com.evrinex.evrinex.core.orders.view

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.base.BaseFragment
import app.base.setupToolbar
import com.melaleuca.android.R
import com.melaleuca.android.R.id as ResourceIds
import com.evrinex.core.orders.model.Order
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.widget.model.Widget
import com.evrinex.data.profile.CurrentProfileManager
import app.common.state.UiState
import app.ui.binding.OrderHistoryBinding
import app.profile.InfoDialogFragment
import app.deeplink.addDivider
import app.deeplink.dpToPx
import app.deeplink.observeNonNullFragment
import app.deeplink.setSafeClickListener
import app.orders.history.OrderHistoryItem
import menu.MenuNavigator
import app.orderhistory.OrderHistoryViewModel
import app.orders.OrderHistoryAdapter
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel

class OrderHistoryFragment : BaseFragment(R.layout.fragment_order_history) {

    private val navigator: MenuNavigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<MenuNavigator>()
    }

    private val navController: NavController? by lazy { findParentNavController() }
    private val profileManager: CurrentProfileManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<CurrentProfileManager>()
    }
    private val viewModel: OrderHistoryViewModel by viewModel()
    private val widget: Widget.OrderHistoryWidget? by lazy { loadWidget() }
    private val adapter: OrderHistoryAdapter by lazy { createAdapter() }

    private lateinit var binding: OrderHistoryBinding

    private fun handleOrderHistoryState(state: UiState<List<OrderHistoryItem>>) {
        when (state) {
            is UiState.Loading -> {
                binding.progress.visibility = View.VISIBLE
                binding.rvOrders.visibility = View.GONE
            }

            is UiState.Error -> {
                binding.progress.visibility = View.GONE
                showToast(state.message)

                // An Error may still carry earlier data, which stays on screen. A null payload
                // clears the list.
                updateOrders(state.data ?: emptyList())
            }

            is UiState.Success -> {
                binding.progress.visibility = View.GONE
                updateOrders(state.data)
            }
        }
    }

    private fun findParentNavController(): NavController? {
        // If no fragment with this id exists in the parent manager, the result is null and
        // navigation receives a null controller.
        val host = parentFragmentManager.findFragmentById(
            ResourceIds.evrinex_navigation_parent
        ) ?: return null

        return NavHostFragment.findNavController(host)
    }

    private fun showDescriptionDialog() {
        val dialog = InfoDialogFragment().apply {
            arguments = bundleOf("description_html_extra" to widget?.descriptionHtml)
        }

        dialog.show(
            childFragmentManager,
            InfoDialogFragment::class.java.getSimpleName()
        )
    }

    private fun createAdapter(): OrderHistoryAdapter {
        return OrderHistoryAdapter(
            onItemClick = ::navigateToOrderDetails,
            onLoadMore = ::refreshOrders
        )
    }

    private fun navigateToOrderDetails(order: Order) {
        navigator.navigateToItemOrDefault(
            id = ResourceIds.action_open_fragmentOrderDetails,
            navController = navController,
            args = bundleOf(
                "order_extra" to order,
                "profile_extra" to viewModel.profile.value
            )
        )
    }

    private fun refreshOrders() {
        viewModel.loadNextPage()
    }

    private fun loadWidget(): Widget.OrderHistoryWidget? {
        // Without arguments there is no widget, so the title is null and the info icon stays
        // hidden.
        val args = arguments ?: return null
        // The typed getParcelable overload only exists from API 33 on
        return if (Build.VERSION.SDK_INT >= 33) {
            args.getParcelable("widget_extra", Widget.OrderHistoryWidget::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable<Parcelable>("widget_extra") as? Widget.OrderHistoryWidget
        }
    }

    private fun setupRecyclerView() {
        binding.rvOrders.apply {
            adapter = this@OrderHistoryFragment.adapter

            // The divider is inset 16dp from both sides.
            val margin = 16.dpToPx
            addDivider(
                start = margin,
                end = margin
            )
        }
    }

    private fun setupToolbar(): ImageView {
        requireActivity().let { activity ->
            binding.toolbar.setupToolbar(
                activity = activity as? AppCompatActivity ?: return@let
            )
        }

        binding.titleView.text = widget?.title

        return binding.infoIcon.apply {
            // The icon is visible only when the widget has a non-blank description.
            visibility = if (!widget?.descriptionHtml.isNullOrBlank()) {
                View.VISIBLE
            } else {
                View.GONE
            }

            setSafeClickListener { showDescriptionDialog() }
        }
    }

    private fun updateOrders(list: List<OrderHistoryItem>) {
        // Each item is copied into a new list, so the adapter never receives the caller's item
        // instances.
        adapter.submitList(list.map { it.copy() })
        // An empty result hides the list, whether it comes from Success or from an Error without
        // data.
        binding.rvOrders.isVisible = list.isNotEmpty()
    }

    private fun observeViewModel() {
        viewModel.profile.observeNonNullFragment(this@OrderHistoryFragment) { profile: Profile ->
            binding.subtitleView.apply {
                val current = profileManager.currentUser
                // The name is shown only when there is no current user or the profile belongs to
                // someone else, and only if the name is not blank.
                val shouldShow = current == null || profile.id != current.id
                visibility = if (shouldShow && !profile.fullName.isNullOrBlank()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                text = profile.fullName
            }
        }

        viewModel.ordersState.observeNonNullFragment(this@OrderHistoryFragment, ::handleOrderHistoryState)
    }

    // region - LIFECYCLE
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding outlives the view, so inflation, toolbar and list setup, and profile restore
        // from the arguments happen only on the first call. Later calls reuse the same view
        // hierarchy.
        if (!::binding.isInitialized) {
            binding = OrderHistoryBinding.inflate(inflater, container, false)
            setupToolbar()
            setupRecyclerView()
            viewModel.restoreProfile(arguments)
        }

        // This runs on every onCreateView, including when the binding is reused, so the observers
        // are registered again each time.
        observeViewModel()

        return binding.root
    }
    // endregion

}
