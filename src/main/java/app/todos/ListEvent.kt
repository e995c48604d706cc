package app.todos

/**
 * Theme events of the to-do list: the themes arrived (all of them, for the filter sheet), or the
 * selection changed (only the selected ones, for the chip label).
 */
sealed class ListEvent {
    data class ThemesLoaded(val themes: List<TodoFilter>) : ListEvent()
    /**
     * This carries only the selected themes. An empty list means none is selected.
     */
    data class ThemesFiltered(val themes: List<TodoFilter>) : ListEvent()
}
