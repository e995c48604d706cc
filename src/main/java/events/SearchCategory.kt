package events

/**
 * Kinds of search result a chip stands for; ALL is the chip shown before any result.
 */
enum class SearchCategory {
    /**
     * ALL comes first; anything relying on ordinals depends on this order.
     */
    ALL,
    USERS,
    BADGES,
    COMMUNITIES,
    DISCUSSIONS,
    DOCUMENTS,
    FAQ,
    TASKS
}
