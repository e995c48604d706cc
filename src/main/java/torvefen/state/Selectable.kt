package torvefen.state

/** One option of a filter list: shown by [title], picked by [id], checked through [isSelected]. */
interface Selectable {
    /**
     * Identifies the option. isSelected changes, so it cannot serve as identity.
     */
    val id: String
    val title: String
    var isSelected: Boolean

    /** A copy to edit, so checking it leaves this option as it was. */
    fun duplicate(): Selectable
}
