package app.comment.ui

/**
 * Header of a comments list: whether it holds task comments, whether the user may only read them,
 * the count to show (kept current as comments come and go) and whether comments are on at all.
 */
data class CommentsCountState(
    val hasTask: Boolean,
    val readOnlyMode: Boolean,
    var count: Int,
    val isSendEnable: Boolean,
)
