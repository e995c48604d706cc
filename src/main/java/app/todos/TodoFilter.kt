package app.todos

import torvefen.state.Selectable

data class TodoFilter(
    val filterTitle: String,
    override val id: String,
    override var isSelected: Boolean
) : Selectable {
    override val title: String
        get() = filterTitle

    /**
     * copy() returns a new instance, so changing isSelected on the duplicate leaves this filter
     * unchanged.
     */
    override fun duplicate(): Selectable {
        return this.copy()
    }
}
