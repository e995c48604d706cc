package com.evrinex.core.widget.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Closed set of widget kinds, so a `when` over a Widget can be exhaustive without an else branch.
 * Each subclass is Parcelable on its own; the base class is not, so pass a concrete subtype where
 * a Parcelable is required.
 */
sealed class Widget {
    abstract val id: Long?
    abstract val title: String?
    abstract val description: String?

    @Parcelize
    data class NewLevelWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String? = null,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.NewLevelWidgetData
    ): Widget(), Parcelable

    @Parcelize
    data class OrderHistoryWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String? = null,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.OrderHistoryWidgetData
    ): Widget(), Parcelable

    /**
     * Unlike the other two kinds, description has no default here and must always be passed
     * explicitly, even when null.
     */
    @Parcelize
    data class ProgramProgressWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.ProgramProgressWidgetData
    ): Widget(), Parcelable
}
