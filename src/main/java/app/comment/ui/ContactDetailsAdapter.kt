package app.comment.ui

/**
 * What a comments preview belongs to.
 */
enum class ContactDetailsAdapter {
    /**
     * The two kinds of owner a comments preview can have.
     */
    TASK,
    DISCUSSION,
}
