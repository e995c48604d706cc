package app.badge.presentation

/**
 * All fields are mutable, and in equals() a null list differs from an empty one.
 */
data class BadgeFilters(
    var categories: List<BadgeCategory>?,
    var programs: List<BadgeProgram>?,
    var tags: List<BadgeTag>?,
    var statuses: List<BadgeCompletionStatus>?
)
