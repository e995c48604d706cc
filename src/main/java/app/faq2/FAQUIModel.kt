package app.faq2

import com.evrinex.core.faq.model.FAQ

/**
 * Rows of the FAQ lists: one FAQ, the loading footer while more pages follow, and the
 * "contact us" row that ends the list.
 */
sealed class FAQUIModel {
    data class FAQUIRow(val faq: FAQ) : FAQUIModel()
    /**
     * An object: one shared footer row, equal only to itself.
     */
    object Loading : FAQUIModel()
    object ContactUs : FAQUIModel()
}
