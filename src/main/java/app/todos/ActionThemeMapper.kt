package app.todos

import com.evrinex.core.zaldetix.model.ActionTheme

/**
 * A null title or id becomes an empty string, so every theme maps to a filter.
 */
fun ActionTheme.toTodoFilter(isSelected: Boolean = false): TodoFilter = TodoFilter(
    filterTitle = this.title ?: "",
    id = this.id ?: "",
    isSelected = isSelected
)
