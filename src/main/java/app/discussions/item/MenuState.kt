package app.discussions.item

/**
 * Which of the discussion's actions the user's permissions allow.
 */
data class MenuState(
    val showLike: Boolean,
    val showRate: Boolean,
    val showFlag: Boolean,
    val showComment: Boolean,
)
