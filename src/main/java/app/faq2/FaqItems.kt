package app.faq2

import com.evrinex.core.faq.model.FAQ

/**
 * Wraps an FAQ model as a list row so it can share the FAQUIModel list.
 */
fun FAQ.toFaqItem(): FAQUIModel = FAQUIModel.FAQUIRow(this)
