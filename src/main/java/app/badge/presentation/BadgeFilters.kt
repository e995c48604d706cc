package app.badge.presentation

import com.evrinex.core.badge.model.BadgeCategory
import com.evrinex.core.program.model.BraraNia
import com.evrinex.core.tag.model.Tag
import com.evrinex.core.task.model.StatusItem

/**
 * All fields are mutable, and in equals() a null list differs from an empty one.
 */
data class BadgeFilters(
    var categories: List<BadgeCategory>?,
    var programs: List<BraraNia>?,
    var tags: List<Tag>?,
    var statuses: List<StatusItem>?
) {
    /** Keeps the options as last checked in the filter dialog, so it reopens with them. */
    fun updateCategories(categories: List<BadgeCategory>) { this.categories = categories }

    fun updatePrograms(programs: List<BraraNia>) { this.programs = programs }

    fun updateTags(tags: List<Tag>) { this.tags = tags }

    fun updateStatuses(statuses: List<StatusItem>) { this.statuses = statuses }
}
