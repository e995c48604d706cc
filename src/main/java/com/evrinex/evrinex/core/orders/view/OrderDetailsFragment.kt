package com.evrinex.evrinex.core.orders.view

import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.base.BaseFragment
import app.base.setupToolbar
import com.melaleuca.android.R
import com.evrinex.core.config.model.Parameters
import com.evrinex.core.orders.model.Order
import com.evrinex.core.orders.model.OrderStatus
import com.evrinex.core.profile.model.Profile
import com.evrinex.data.profile.CurrentProfileManager
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView
import app.ui.binding.OrderDetailsBinding
import app.deeplink.addDivider
import app.deeplink.appendColoredText
import app.deeplink.dpToPx
import app.deeplink.resolveColor
import org.koin.android.ext.android.inject
import app.orders.OrderProductAdapter

class OrderDetailsFragment : BaseFragment(R.layout.fragment_order_details) {
    private lateinit var binding: OrderDetailsBinding

    /**
     * Always true, so screen views are always logged for this screen.
     */
    private val toolbarEnabled: Boolean
        get() = true

    override fun isScreenViewLogEnabled(): Boolean = toolbarEnabled

    private val profileManager: CurrentProfileManager by inject()

    private val parameters: Parameters? by lazy {
        loadParameters()
    }

    private val order: Order? by lazy {
        loadOrder()
    }

    private val profile: Profile? by lazy {
        loadProfile()
    }

    /**
     * Colors and the separator are lazy because they need a context, which only exists once the
     * fragment is attached.
     */
    private val pointSeparator: String by lazy {
        loadPointSeparator()
    }

    private val mutedColor: Int by lazy {
        loadMutedColor()
    }

    private val darkColor: Int by lazy {
        loadDarkColor()
    }

    private val successColor: Int by lazy {
        loadSuccessColor()
    }

    private val errorColor: Int by lazy {
        loadErrorColor()
    }

    private val warningColor: Int by lazy {
        loadWarningColor()
    }

    private val adapter: OrderProductAdapter by lazy {
        createAdapter()
    }

    private fun loadErrorColor(): Int {
        val parameter = parameters?.colorError600
        return parameter.resolveColor(requireContext(), R.color.error600)
    }

    private fun loadSuccessColor(): Int {
        val parameter = parameters?.colorSuccess600
        return parameter.resolveColor(requireContext(), R.color.success600)
    }

    private fun loadWarningColor(): Int {
        val parameter = parameters?.colorWarning600
        return parameter.resolveColor(requireContext(), R.color.warning600)
    }

    private fun loadMutedColor(): Int = ContextCompat.getColor(requireContext(), R.color.n500)

    private fun loadDarkColor(): Int = ContextCompat.getColor(requireContext(), R.color.n900)

    private fun createAdapter(): OrderProductAdapter {
        return OrderProductAdapter()
    }

    private fun loadOrder(): Order? {
        val arguments = arguments ?: return null
        // API 33 added the typed getParcelable; older versions need the deprecated untyped call
        // plus a safe cast, which yields null on a type mismatch.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("order_extra", Order::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable("order_extra") as? Order
        }
    }

    private fun loadParameters(): Parameters? {
        return configurationsManager.configuration?.config?.parameters
    }

    private fun loadPointSeparator(): String = requireContext().getString(R.string.point_separator)

    private fun loadProfile(): Profile? {
        val arguments = arguments
        return if (arguments != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable("profile_extra", Profile::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable("profile_extra") as? Profile
            }
        } else {
            null
        } ?: profileManager.getCurrentUser()
    }

    private fun bindProducts() {
        binding.rvOrderItems.adapter = adapter
        // The divider starts at 80 dp with 16 dp at the end.
        binding.rvOrderItems.addDivider(80.dpToPx, 16.dpToPx)
        adapter.submitList(
            order?.orderProducts?.map {
                // Each product takes its points visibility from the order, defaulting to shown
                // when the order does not say.
                it.copy(showPoints = order?.showPoints ?: true)
            }.orEmpty()
        )
    }

    private fun bindOrderTotals(): TranslatableCompatTextView {
        binding.tvOrderTotalTitle.setTranslatedText(R.string.company_mel_widget_order_total, -1)
        binding.tvOrderTotal.text = order?.orderTotal

        // Builds "subtype • status": the optional subtype in the warning color, then the separator
        // in the muted color, then the status in a color that depends on the status.
        val text = SpannableStringBuilder()
        // With no subtype neither the subtype nor the separator is added, so the text starts
        // directly with the status.
        if (!order?.orderSubType.isNullOrBlank()) {
            val badgeSpan = ForegroundColorSpan(warningColor)
            var start = text.length
            text.append(order?.orderSubType)
            text.setSpan(
                badgeSpan,
                start,
                text.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            val separatorSpan = ForegroundColorSpan(mutedColor)
            start = text.length
            text.append(pointSeparator)
            text.setSpan(
                separatorSpan,
                start,
                text.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // Unknown or missing statuses fall back to the neutral dark color.
        val color = when (order?.orderStatus) {
            OrderStatus.NEW, OrderStatus.SHIPPED, OrderStatus.LOADED, OrderStatus.NON_SHIPPABLE -> successColor
            OrderStatus.PENDING -> warningColor
            OrderStatus.CANCELLED, OrderStatus.RETURNED -> errorColor
            else -> darkColor
        }
        val statusSpan = ForegroundColorSpan(color)
        val start = text.length
        text.append(order?.orderStatusDisplay)
        text.setSpan(
            statusSpan,
            start,
            text.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Copied to an immutable SpannedString so later edits to the builder cannot change the
        // displayed text.
        binding.tvOrderStatus.text = SpannedString(text)
        binding.tvEarnedTitle.setTranslatedText(R.string.company_mel_widget_loyalty_shopping_dollars_earned, -1)
        binding.tvEarned.text = order?.loyalShoppingDollarsEarned
        binding.tvSpentTitle.setTranslatedText(R.string.company_mel_widget_loyalty_shopping_dollars_spent, -1)
        binding.tvSpent.text = order?.loyalShoppingDollarsUsed
        binding.tvItemsCount.apply {
            setTranslatedText(R.string.button_items, -1)
            // The count is appended only when an order exists; otherwise the label stands alone.
            order?.run {
                appendColoredText(" $numberOfItems", mutedColor)
            }
        }
        return binding.tvItemsCount
    }

    private fun bindHeader(): TranslatableCompatTextView {
        val activity = requireActivity()
        if (activity is AppCompatActivity) {
            binding.toolbar.setupToolbar(activity)
        }
        binding.tvTitle.apply {
            setTranslatedText(R.string.company_mel_widget_order, -1)
            // The number is appended only when an order exists, e.g. "Order #12345".
            order?.run {
                append(" #$orderNumber")
            }
        }

        // The customer name is shown only when the order belongs to someone other than the
        // signed-in user and the name is not blank.
        binding.tvSubtitle.apply {
            visibility =
                if (!profile?.fullName.isNullOrBlank() &&
                    profile?.id != profileManager.getCurrentUser()?.id
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            text = profile?.fullName
        }
        return binding.tvSubtitle
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated anew on each view creation and bound at once; bindProducts re-attaches the
        // adapter to the fresh list.
        binding = OrderDetailsBinding.inflate(inflater, container, false)
        bindHeader()
        bindOrderTotals()
        bindProducts()
        return binding.root
    }
}
