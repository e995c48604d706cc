package app.orders

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.inSpans
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.withAlpha
import app.deeplink.dpToPx
import app.deeplink.resolveColor
import app.deeplink.setRoundedCorners
import app.deeplink.setSafeClickListener
import app.extensions.setTint
import app.loadmore.LoadMoreViewHolder
import app.orders.history.OrderHistoryItem
import app.ui.binding.OrderTotalBinding
import com.melaleuca.android.R
import com.evrinex.core.config.model.Parameters
import com.evrinex.core.orders.model.Order
import com.evrinex.core.orders.model.OrderStatus
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.text.SimpleDateFormat
import java.util.Locale

class OrderHistoryAdapter(
    private val onItemClick: (Order) -> Unit,
    private val onLoadMore: () -> Unit,
) :
    ListAdapter<OrderHistoryItem, RecyclerView.ViewHolder>(OrderDiffCallback()), KoinComponent {

    private enum class ViewType {
        ORDER_HISTORY_ITEM,
        LOADER,
    }

    private val translationsManager: TranslationsManager by inject()
    private val configurationsManager: ConfigurationsManager by inject()

    /**
     * Read once on first use; configuration that arrives or changes later is not picked up by this
     * adapter.
     */
    private val parameters: Parameters? by lazy {
        configurationsManager.configuration?.config?.parameters
    }

    /**
     * Built once per adapter from the configured pattern and parsed locale, so later changes to
     * either are not reflected.
     */
    private val configuredDateFormat by lazy {
        SimpleDateFormat(configurationsManager.dateFormat, translationsManager.parsedLocale)
    }

    /**
     * Order dates arrive as yyyy-MM-dd, e.g. "2023-04-09"; anything else fails to parse and leaves
     * the date blank.
     */
    private val isoDateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    }

    override fun getItemViewType(position: Int): Int {
        // A row marked as loader renders as the loading footer regardless of whether it also
        // carries an order.
        return when (getItem(position).isLoader) {
            true -> ViewType.LOADER.ordinal
            else -> ViewType.ORDER_HISTORY_ITEM.ordinal
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is OrderViewHolder -> {
                // A non-loader item with no order is left showing whatever the recycled holder
                // last displayed.
                getItem(position).order?.let {
                    holder.bind(it)
                }
            }

            is LoadMoreViewHolder -> {
                // Binding the loader row is what requests the next page, so each time it scrolls
                // into view or is rebound another load is triggered.
                holder.loadMore()
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is checked; when it is an OrderHistoryItem the row is rebound
        // from it, and any other payload (or none) falls back to a full bind.
        val payload = payloads.firstOrNull()
        if (payload is OrderHistoryItem) {
            when (holder) {
                is OrderViewHolder -> payload.order?.let { holder.bind(it) }
                is LoadMoreViewHolder -> holder.loadMore()
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // View types are enum ordinals, so this lookup depends on getItemViewType returning only
        // those ordinals; reordering the enum stays consistent because both sides use it.
        return when (ViewType.values()[viewType]) {
            ViewType.ORDER_HISTORY_ITEM -> {
                val view = inflater.inflate(R.layout.item_order_history, parent, false)
                OrderViewHolder(view)
            }

            ViewType.LOADER -> {
                val view = inflater.inflate(R.layout.item_order_history_loading, parent, false)
                LoadMoreViewHolder(view) { onLoadMore() }
            }
        }
    }

    inner class OrderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = OrderTotalBinding.bind(view)

        private val neutral500Color by lazy {
            itemView.context.loadNeutral500Color()
        }
        private val neutral900Color by lazy {
            itemView.context.loadNeutral900Color()
        }
        private val pointSeparator by lazy {
            itemView.context.loadPointSeparator()
        }
        private val neutral900Tint by lazy {
            // Ten percent alpha of the icon color, used as the icon's background behind the
            // full-strength tint.
            neutral900Color.withAlpha(0.1f)
        }

        private val error600Color by lazy {
            itemView.context.loadError600Color()
        }
        private val error500Color by lazy {
            itemView.context.loadError500Color()
        }

        private val error500Tint by lazy {
            error500Color.withAlpha(0.1f)
        }
        private val success600Color by lazy {
            itemView.context.loadSuccess600Color()
        }
        private val successColor by lazy {
            itemView.context.loadSuccessColor()
        }
        private val successTint by lazy {
            successColor.withAlpha(0.1f)
        }
        private val warning600Color by lazy {
            itemView.context.loadWarning600Color()
        }
        private val warning500Color by lazy {
            itemView.context.loadWarning500Color()
        }

        private val warningTint by lazy {
            warning500Color.withAlpha(0.1f)
        }

        private fun Context.loadNeutral500Color(): Int {
            return ContextCompat.getColor(this, R.color.n500)
        }

        private fun Context.loadNeutral900Color(): Int {
            return ContextCompat.getColor(this, R.color.n900)
        }

        private fun Context.loadPointSeparator(): String {
            return this.getString(R.string.point_separator)
        }

        private fun Context.loadError600Color(): Int {
            // A configured color from the parameters takes precedence; the resource color applies
            // when parameters or the value are absent.
            return parameters?.colorError600.resolveColor(this, R.color.error600)
        }

        private fun Context.loadError500Color(): Int {
            return parameters?.colorError.resolveColor(this, R.color.error500)
        }

        private fun Context.loadSuccess600Color(): Int {
            return parameters?.colorSuccess600.resolveColor(this, R.color.success600)
        }

        private fun Context.loadSuccessColor(): Int {
            return parameters?.colorSuccess.resolveColor(this, R.color.success_color)
        }

        private fun Context.loadWarning600Color(): Int {
            return parameters?.colorWarning600.resolveColor(this, R.color.warning600)
        }

        private fun Context.loadWarning500Color(): Int {
            return parameters?.colorWarning.resolveColor(this, R.color.warning500)
        }

        init {
            setupViews()
        }

        private fun setupViews() {
            // Static parts of the row are set up once per holder, not on every bind.
            binding.ivOrderIcon.setRoundedCorners(4.dpToPx())

            // Row titles are fixed texts that do not depend on the order.
            binding.orderDate.title.setTranslatedText(R.string.company_mel_widget_order_date, -1)

            binding.points.title.setTranslatedText(R.string.company_mel_widget_points, -1)
            binding.memberSavings.title.setTranslatedText(R.string.company_mel_widget_member_savings, -1)

        }

        private fun setPointsVisible(isVisible: Boolean) {
            binding.points.root.isVisible = isVisible
            binding.divider2.isVisible = isVisible
        }

        private fun bindStatus(order: Order) {
            val imageView = binding.ivOrderIcon
            // Each status group uses a tinted background, a full icon tint and a darker shade for
            // the status text; statuses not listed fall back to neutral.
            when (order.orderStatus) {
                OrderStatus.NON_SHIPPABLE,
                OrderStatus.NEW,
                OrderStatus.SHIPPED,
                OrderStatus.LOADED -> {
                    imageView.setBackgroundColor(successTint)
                    imageView.setTint(successColor)
                    bindStatusText(order, success600Color)
                }

                OrderStatus.PENDING -> {
                    imageView.setBackgroundColor(warningTint)
                    imageView.setTint(warning500Color)
                    bindStatusText(order, warning600Color)
                }

                OrderStatus.RETURNED,
                OrderStatus.CANCELLED -> {
                    imageView.setBackgroundColor(error500Tint)
                    imageView.setTint(error500Color)
                    bindStatusText(order, error600Color)
                }

                else -> {
                    imageView.setBackgroundColor(neutral900Tint)
                    imageView.setTint(neutral900Color)
                    bindStatusText(order, neutral900Color)
                }
            }
        }

        @SuppressLint("SetTextI18n")
        private fun bindStatusText(order: Order, mainTextColor: Int) {
            val textView = binding.orderStatus
            val span = SpannableStringBuilder()

            val mainTextSpan = ForegroundColorSpan(mainTextColor)
            span.inSpans(mainTextSpan) {
                append(order.orderStatusDisplay)
            }
            // The sub type follows the status after a separator
            if (order.orderSubType.isNotBlank()) {
                val pointSeparatorSpan = ForegroundColorSpan(neutral500Color)
                span.inSpans(pointSeparatorSpan) {
                    append(pointSeparator)
                }
                val subTypeSpan = ForegroundColorSpan(warning600Color)
                span.inSpans(subTypeSpan) {
                    append(order.orderSubType)
                }
            }

            // Copied into an immutable SpannedString so later changes to the builder cannot affect
            // the shown text.
            textView.setText(SpannedString(span))
        }

        @SuppressLint("SetTextI18n")
        fun bind(order: Order) {
            // The listener is reset on every bind so a recycled holder always reports its current
            // order.
            binding.root.setSafeClickListener { onItemClick(order) }

            bindStatus(order)

            // The number is shown with a leading hash, e.g. 1234 becomes "#1234".
            binding.orderNumber.text = "#${order.orderNumber}"

            binding.orderTotalButton.apply {
                text = order.orderTotal
                // The total button is hidden when the total is blank rather than showing an empty
                // button.
                isVisible = order.orderTotal.isNotBlank()
            }

            // A parse failure or null result yields null text instead of throwing, so a bad date
            // never breaks the row.
            binding.orderDate.value.text = runCatching { isoDateFormat.parse(order.orderDate) }
                .getOrNull()
                ?.let { configuredDateFormat.format(it).lowercase() }

            binding.points.value.text = order.totalPoints.toString()

            binding.memberSavings.value.text = order.memberSavings

            // Points visibility is set on every bind because recycled holders keep the previous
            // order's state.
            setPointsVisible(order.showPoints)
        }
    }
}
