package com.evrinex.core.widget.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// The abstract id, title and description properties that these widgets override are
// declared with the other members of this class.
sealed class Widget {
    /**
     * error and isSent default to null and false, so a new email widget starts unsent with no
     * error; copy() can set both later.
     */
    data class CUEmailWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionHtml: String?,
        val info: String?,
        val error: String? = null,
        val isSent: Boolean = false,
        val data: WidgetData.CUEmailWidgetData
    ) : Widget()

    data class CUTextWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.CUTextWidgetData
    ) : Widget()

    data class CUPhoneWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.CUPhoneWidgetData
    ) : Widget()

    @Parcelize
    data class CategoryBreakdownWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String? = null,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.CategoryBreakdownWidgetData
    ) : Widget(), Parcelable

}
