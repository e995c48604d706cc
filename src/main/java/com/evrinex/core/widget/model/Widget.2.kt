package com.evrinex.core.widget.model

// Widget variants, each holding its own data payload.
sealed class Widget {

    /**
     * Every field is nullable, so code reading a widget must handle a missing id, title or
     * description. Only the typed data payload is non-null in each variant.
     */
    abstract val id: Long?

    abstract val title: String?

    abstract val description: String?

    data class CAProgressDemoWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.CAProgressDemoWidgetData
    ) : Widget()

    /**
     * Each variant pairs with its own WidgetData subtype, so a when over Widget gives typed access
     * to data with no cast.
     */
    data class CAProgressWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.CAProgressWidgetData
    ) : Widget()

    data class CALeadersWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.CALeadersWidgetData
    ) : Widget()

    data class CAConsecutiveMonthWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.CAConsecutiveMonthWidgetData
    ) : Widget()

    /**
     * Being a sealed subclass, adding a variant makes exhaustive when expressions fail to compile
     * until handled.
     */
    data class CUButtonWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.CUButtonWidgetData
    ) : Widget()
}
