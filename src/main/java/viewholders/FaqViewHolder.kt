/*
 * Shows an FAQ title. Tapping the row sends a FaqItemClick carrying the whole FAQ object and the
 * row's position at tap time.
 */
package viewholders

import android.view.View
import app.ui.binding.ItemFaqBinding
import com.evrinex.core.faq.model.FAQ
import events.ItemClickEvent

class FaqViewHolder(
    itemView: View,
    private val onEvent: (ItemClickEvent) -> Unit,
) : BaseViewHolder(itemView) {
    private val binding = ItemFaqBinding.bind(itemView)

    fun bindFaq(faq: FAQ) {
        binding.faqTitle.text = faq.title

        // The listener is replaced on each bind, so a recycled row always reports the FAQ it
        // currently shows.
        binding.root.setOnClickListener {
            onEvent.invoke(
                ItemClickEvent.FaqItemClick(
                    itemIndex = bindingAdapterPosition,
                    faq = faq
                )
            )
        }
    }
}
