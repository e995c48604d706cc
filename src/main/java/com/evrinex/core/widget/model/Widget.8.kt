package com.evrinex.core.widget.model

/**
 * Sealed, so a `when` over a Widget can be exhaustive without an else branch; adding a subclass
 * makes every such `when` fail to compile until it handles the new case.
 */
sealed class Widget {
    abstract val id: Long?
    abstract val title: String?
    abstract val description: String?

    data class VideoWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.VideoWidgetData
    ) : Widget()

    /**
     * Unlike the other variants, this one carries a non-null URL string rather than a WidgetData
     * payload, so it cannot be built without one.
     */
    data class WebViewWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionHtml: String?,
        val info: String?,
        val webViewRenderUrl: String
    ) : Widget()

    /**
     * The earning and winner variants have no descriptionHtml, unlike the qualifying variant.
     */
    data class YANRewardsEarningDashboardWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val info: String?,
        val data: WidgetData.YANRewardsEarningWidgetData
    ) : Widget()

    data class YANRewardsQualifyingDashboardWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.YANRewardsQualifyingDashboardWidgetData
    ) : Widget()

    data class YANRewardsWinnerDashboardWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val info: String?,
        val data: WidgetData.YANRewardsWinnerWidgetData
    ) : Widget()
}
