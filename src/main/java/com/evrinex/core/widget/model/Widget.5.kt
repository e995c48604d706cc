package com.evrinex.core.widget.model

// Widget types, each a data class holding an id, title, description, HTML description,
// info and its widget data.
sealed class Widget {
    /**
     * Only id, title and description are shared; descriptionHtml and info sit on each subtype, so
     * code holding a plain Widget must match the subtype to read them. All three may be null, so
     * callers cannot rely on an id being present.
     */
    abstract val id: Long?
    abstract val title: String?
    abstract val description: String?

    data class LinksWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.LinksWidgetData,
    ) : Widget()

    /**
     * Every subtype's data is non-null and typed to its own WidgetData variant, so each widget
     * always carries data of the matching kind.
     */
    data class HTMLWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.HTMLWidgetData,
    ) : Widget()

    data class GalleryWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.GalleryWidgetData,
    ) : Widget()

    data class LeaderAttrRankingWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.LeaderAttrRankingWidgetData,
    ) : Widget()

    data class LevelWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.LevelWidgetData,
    ) : Widget()
}
