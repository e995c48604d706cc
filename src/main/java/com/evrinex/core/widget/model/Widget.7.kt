package com.evrinex.core.widget.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Each subtype wraps its own WidgetData subtype, so matching on the widget fixes the type of data.
 * All properties are nullable; code reading id, title or description must handle null.
 */
sealed class Widget {

    abstract val id: Long?
    abstract val title: String?
    abstract val description: String?

    @Parcelize
    data class RewardsWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String? = null,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.RewardsWidgetData
    ) : Widget(), Parcelable

    /**
     * Parcelize needs data to be Parcelable too, otherwise the build fails.
     */
    @Parcelize
    data class TodoWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String? = null,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.TodoWidgetData
    ) : Widget(), Parcelable

    /**
     * Unlike the other subtypes, this one is not Parcelable and has no default for description, so
     * it cannot go into a Bundle or Intent extra.
     */
    data class RubyCommissionsStatementsWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionMarkdown: String?,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.RubyCommissionsStatementsWidgetData
    ) : Widget()

    @Parcelize
    data class UserInfoWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String? = null,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.UserInfoWidgetData
    ) : Widget(), Parcelable
}
