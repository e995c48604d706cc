/*
 * Lists the products of one order in a RecyclerView, one row per OrderProduct. Diffing is done by
 * OrderProductDiffCallback, whose change payload is the new product, so a changed row is rebound
 * directly from that payload instead of from getItem. Each view holder fills its row through
 * bindOrderProduct. It loads the product image, then writes the sku, name, price and quantity
 * text, and adds points only when the product asks for them.
 */
package app.orders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.dpToPx
import app.deeplink.setRoundedCorners
import app.listeners.ImageLoadCallback
import app.ui.binding.ProductItemBinding
import com.melaleuca.android.R
import com.evrinex.core.orders.model.OrderProduct
import com.evrinex.evrinex.core.common.utils.loadResizedImageWithCallback

class OrderProductAdapter : ListAdapter<OrderProduct, OrderProductAdapter.OrderProductViewHolder>(
    OrderProductDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderProductViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_order_product, parent, false)

        return OrderProductViewHolder(view)
    }

    override fun onBindViewHolder(holder: OrderProductViewHolder, position: Int) {
        holder.bindOrderProduct(getItem(position))
    }

    override fun onBindViewHolder(
        holder: OrderProductViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Falls back to a full bind when the first payload is not a product
        if ((payloads.firstOrNull() as? OrderProduct)?.let { holder.bindOrderProduct(it) } == null) {
            // The let yields what bindOrderProduct returns, which is the info view at the end of
            // its with block, so this fallback relies on that value not being null. The superclass
            // call routes to the two-argument onBindViewHolder, which binds getItem(position).
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    inner class OrderProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: ProductItemBinding = ProductItemBinding.bind(itemView)

        /**
         * Read from resources once per holder, on the first bind that shows points.
         */
        private val pointSeparator: String by lazy {
            readPointSeparator(itemView)
        }

        init {
            binding.icon.setRoundedCorners(4.dpToPx)
            binding.defaultIcon.setRoundedCorners(4.dpToPx)
        }

        private fun readPointSeparator(itemView: View) =
            itemView.context.getString(R.string.point_separator)

        fun bindOrderProduct(orderProduct: OrderProduct) = with(binding) {

            // The target size is the icon's current width and height. The callback swaps which of
            // icon and defaultIcon is visible, so a failed load leaves the placeholder showing.
            loadResizedImageWithCallback(
                orderProduct.productImageUrl,
                icon,
                icon.width,
                icon.height,
                object : ImageLoadCallback {
                    override fun onSuccess() {
                        icon.visibility = View.VISIBLE
                        defaultIcon.visibility = View.GONE
                    }

                    override fun onError(error: Exception) {
                        icon.visibility = View.GONE
                        defaultIcon.visibility = View.VISIBLE
                    }
                }
            )
            sku.apply {
                setTranslatedText(R.string.company_mel_widget_sku, -1)
                append(" ${orderProduct.sku}")

                // Uppercases the whole line after the sku is appended, so the label and an sku
                // such as ab12 both end up in capitals.
                text = text?.toString()?.uppercase()
            }
            name.text = orderProduct.productName
            price.text = orderProduct.price
            info.apply {
                setTranslatedText(R.string.company_mel_widget_qty, -1)
                append(" ${orderProduct.quantity}")

                // With quantity 2 and 40 points, the line is the quantity label, " 2", a space
                // plus the separator, "40 ", and then the points label, which receives 40 as its
                // second argument.
                if (orderProduct.showPoints) {
                    append(" $pointSeparator${orderProduct.points} ")
                    appendTranslation(R.string.label_points_plural, orderProduct.points)
                }
            }
        }
    }
}
