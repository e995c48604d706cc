/*
 * Feeds a RecyclerView of FAQ UI models, where each item is a loading placeholder, an FAQ row or a
 * contact-us footer, each with its own view holder and layout. ListAdapter diffs submitted lists
 * with FaqDiffCallback. getItemViewType maps each model to a view type, and onCreateViewHolder
 * inflates the matching binding. User actions leave the adapter only through the onFAQEvent
 * callback, which the inner holders reach through the outer instance.
 */
package app.faq.ui

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.resolveColor
import app.deeplink.setSafeClickListener
import app.deeplink.mutateStrokeFill
import app.deeplink.setShimmerActive
import app.faq2.FAQEvent
import app.faq2.FAQUIModel
import app.ui.binding.FaqContactUsBinding
import app.ui.binding.FaqLoaderBinding
import app.ui.binding.ItemFaqBinding
import com.melaleuca.android.R
import com.evrinex.core.faq.model.FAQ
import com.evrinex.data.config.manager.ConfigurationsManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FAQAdapter internal constructor(
    private val onFAQEvent: (FAQEvent) -> Unit,
) : ListAdapter<FAQUIModel, RecyclerView.ViewHolder>(FaqDiffCallback()) {

    /**
     * Shimmer starts here and stops on detach below, so only a loader that is on screen animates.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is LoadingViewHolder) {
            holder.setShimmering(true)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is LoadingViewHolder) {
            holder.setShimmering(false)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            FAQUIModel.Loading -> TYPE_LOADING
            is FAQUIModel.FAQUIRow -> TYPE_FAQ_ITEM
            FAQUIModel.ContactUs -> TYPE_BOTTOM
        }
    }

    /**
     * Binding a loading row sets no data and emits FAQEvent.LoadingClick. FaqDiffCallback never
     * reports loading contents as unchanged, so each new list that holds a loader rebinds it and
     * emits the event again.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LoadingViewHolder) {
            holder.onLoadingClick()

            return
        }

        if (holder is FaqViewHolder) {
            // The cast holds because this holder is created only for TYPE_FAQ_ITEM, which
            // getItemViewType returns only for FAQUIRow.
            holder.bind((getItem(position) as FAQUIModel.FAQUIRow).faq)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // Any view type other than TYPE_LOADING or TYPE_FAQ_ITEM (in practice TYPE_BOTTOM)
        // inflates the contact-us footer.
        return when (viewType) {
            TYPE_LOADING -> LoadingViewHolder(FaqLoaderBinding.inflate(layoutInflater, parent, false))
            TYPE_FAQ_ITEM -> FaqViewHolder(ItemFaqBinding.inflate(layoutInflater, parent, false))
            else -> ContactUsViewHolder(FaqContactUsBinding.inflate(layoutInflater, parent, false))
        }
    }

    /**
     * Implements KoinComponent so the configuration manager can be injected. Texts, colors and the
     * click handler are set once in init, when the holder is created, and are never rebound.
     */
    inner class ContactUsViewHolder(
        private val binding: FaqContactUsBinding,
    ) : RecyclerView.ViewHolder(binding.root), KoinComponent {

        private val configurationsManager: ConfigurationsManager by inject()

        /**
         * Resolved on first use in init from the configured colorSecondary, with
         * R.color.brand_secondary also passed to resolveColor. A null anywhere in the
         * configuration chain hands resolveColor a null value.
         */
        private val secondaryColor: Int by lazy { resolveSecondaryColor() }

        private fun resolveSecondaryColor(): Int =
            configurationsManager.configuration?.config?.parameters?.colorSecondary
                .resolveColor(binding.root.context, R.color.brand_secondary)

        init {
            binding.notFoundTitle.setTranslatedText(R.string.label_cant_find_answer, -1)
            binding.contactUsButton.setTranslatedText(R.string.title_navigation_contact, -1)
            binding.contactUsButton.background =
                mutateStrokeFill(binding.contactUsButton.background, secondaryColor, 1)
            binding.notFoundIcon.setColorFilter(secondaryColor, PorterDuff.Mode.SRC_ATOP)
            binding.contactUsButton.setSafeClickListener { onFAQEvent(FAQEvent.ContactUs) }
        }
    }

    inner class LoadingViewHolder(
        private val binding: FaqLoaderBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        internal fun onLoadingClick() {
            onFAQEvent(FAQEvent.LoadingClick)
        }

        internal fun setShimmering(shimmer: Boolean) {
            binding.root.setShimmerActive(shimmer)
        }
    }

    inner class FaqViewHolder(
        private val binding: ItemFaqBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        internal fun bind(item: FAQ) {
            binding.faqTitle.text = item.title
            // The counter is shown only when children is non-null and non-empty. For three
            // children it receives 3 as the count argument.
            if (item.children.isNullOrEmpty().not()) {
                binding.childrenCounter.visibility = View.VISIBLE
                binding.childrenCounter.setTranslatedText(R.string.label_topics_count, item.children?.size ?: 0)
            } else {
                binding.childrenCounter.visibility = View.GONE
            }

            // The listener is replaced on every bind, so a recycled holder reports the FAQ it
            // currently shows.
            binding.root.setOnClickListener {
                onFAQEvent(FAQEvent.FaqClicked(item))
            }
        }
    }

    companion object {
        private const val TYPE_LOADING = 0
        private const val TYPE_FAQ_ITEM = 1
        private const val TYPE_BOTTOM = 2
    }
}
