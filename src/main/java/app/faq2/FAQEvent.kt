package app.faq2

import com.evrinex.core.faq.model.FAQ

/**
 * What the FAQ list reports: a tapped FAQ, the loading footer coming into view (load the next
 * page), or the contact-us button.
 */
sealed class FAQEvent {
    /**
     * Carries the tapped FAQ, so the screen needs no lookup by position.
     */
    data class FaqClicked(val faq: FAQ) : FAQEvent()
    object LoadingClick : FAQEvent()
    object ContactUs : FAQEvent()
}
