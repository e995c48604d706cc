package com.evrinex.core.widget.model

// Declares the abstract accessors for description, id and title, and the widget
// variants, each a data class that carries its own id, title, description, HTML
// description, info and data.
sealed class Widget {
    /**
     * Every property is nullable, so code reading a widget through the base type must handle a
     * missing id, title or description; nothing here fills a default.
     */
    abstract val id: Long?
    abstract val title: String?
    abstract val description: String?

    data class BadgeWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.BadgeWidgetData
    ) : Widget()

    /**
     * Each variant pairs with exactly one WidgetData subtype, so a when over Widget can read data
     * without a cast.
     */
    data class BannerWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.BannerWidgetData
    ) : Widget()

    data class AttributeLeadersWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.AttributeLeadersWidgetData
    ) : Widget()

    data class AttrLeaderTaskProgressWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.AttrLeaderTaskProgressWidgetData
    ) : Widget()

    /**
     * As data classes, variants compare by value, and two widgets with equal fields are equal even
     * when both ids are null.
     */
    data class CAConsecutiveMonthCircleWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.CAConsecutiveMonthCircleWidgetData
    ) : Widget()

}
