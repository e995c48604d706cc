package app.selector

/** One row of the media selector; [id] tells rows apart, [type] is what a tap does. */
data class MediaOption(
    val id: String,
    val title: String,
    val type: MediaOptionEvent,
)
