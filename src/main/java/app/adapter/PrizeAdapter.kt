/*
 * Displays prizes in a RecyclerView as either square cards or rows. squareLayout makes that choice
 * once for the whole adapter. An abstract holder loads the prize image at the image view's size,
 * falling back to a default drawable on error. It also sets the title and wires a throttled click
 * on a view that each subclass chooses. The row variant additionally shows the prize comment. The
 * click callback comes from the constructor or from setOnPrizeClick and is captured at bind time.
 */
package app.adapter

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ImageLoadCallback
import app.ui.binding.PrizeBinding
import app.ui.binding.PrizeCardBinding
import com.melaleuca.android.R
import com.evrinex.core.widget.model.Prize
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView
import com.evrinex.evrinex.core.common.utils.loadResizedImageWithCallback
import org.koin.core.component.KoinComponent

class PrizeAdapter(
    private val squareLayout: Boolean = false,
    private var onPrizeClick: ((Prize) -> Unit)? = null
) : ListAdapter<Prize, PrizeAdapter.PrizeBasePrizeViewHolder>(PrizeDiffCallback()), KoinComponent {

    /**
     * Rows that are already bound keep the previous callback until they are bound again.
     */
    fun setOnPrizeClick(listener: ((Prize) -> Unit)?) {
        onPrizeClick = listener
    }

    private fun bindItem(holder: PrizeAdapter.PrizeBasePrizeViewHolder, position: Int) {
        holder.bind(getItem(position), onPrizeClick)
    }

    override fun onBindViewHolder(holder: PrizeAdapter.PrizeBasePrizeViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrizeAdapter.PrizeBasePrizeViewHolder {
        return if (squareLayout) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_prize_square, parent, false)
            SquarePrizeViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_prize, parent, false)
            PrizeViewHolder(view)
        }
    }

    /**
     * Items are matched by full equality, while contents are compared by prizeCode only.
     */
    class PrizeDiffCallback : DiffUtil.ItemCallback<Prize>() {
        override fun areItemsTheSame(
            oldItem: Prize,
            newItem: Prize
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: Prize,
            newItem: Prize
        ): Boolean {
            return oldItem.prizeCode == newItem.prizeCode
        }
    }

    abstract inner class PrizeBasePrizeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        protected abstract val imageView: ImageView
        protected abstract val titleView: TextView
        protected abstract val clickableView: View

        /**
         * The target size is the image view's width and height at the moment of binding, before or
         * after layout.
         */
        open fun bind(prize: Prize, listener: ((Prize) -> Unit)?) {
            loadResizedImageWithCallback(
                source = prize.prizeImageUrl,
                imageView = imageView,
                width = imageView.width,
                height = imageView.height,
                callback = object : ImageLoadCallback {
                    // On any load error, the default prize drawable replaces the image.
                    override fun onError(throwable: Exception) {
                        imageView.setImageResource(R.drawable.ic_prize_default)
                    }
                }
            )
            titleView.text = prize.prizeDesc
            // Only an enabled view forwards the tap, and it disables itself before doing so. Every
            // tap, accepted or not, posts its own re-enable on the main looper.
            clickableView.setOnClickListener { view ->
                if (view.isEnabled) {
                    view.isEnabled = false
                    listener?.invoke(prize)
                }
                // Ignore repeated taps until the view is enabled again a second later.
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({ view.isEnabled = true }, 1_000)
            }
        }
    }

    inner class PrizeViewHolder(itemView: View) : PrizeBasePrizeViewHolder(itemView) {
        private val binding = PrizeBinding.bind(itemView)
        /**
         * The views are resolved lazily from the binding on first access, which happens in the
         * base bind.
         */
        override val imageView: ImageView by lazy { binding.prizeIcon }
        override val titleView: TranslatableCompatTextView by lazy { binding.prizeTitleText }
        /**
         * In the row layout, the prize icon itself takes taps.
         */
        override val clickableView: ImageView by lazy { imageView }

        override fun bind(prize: Prize, listener: ((Prize) -> Unit)?) {
            super.bind(prize, listener)
            binding.prizeCommentText.text = prize.prizeComment
            // Visibility is set on every bind, so a recycled row hides a comment view that a
            // previous prize left visible.
            binding.prizeCommentText.isVisible = !prize.prizeComment.isNullOrBlank()
        }
    }

    inner class SquarePrizeViewHolder(itemView: View) : PrizeBasePrizeViewHolder(itemView) {
        private val binding = PrizeCardBinding.bind(itemView)
        override val imageView: ImageView by lazy { binding.prizeIcon }
        override val titleView: TranslatableCompatTextView by lazy { binding.prizeTitle }
        /**
         * In the square layout, the whole card takes taps and no comment is shown.
         */
        override val clickableView: View by lazy { itemView }
    }
}
