/*
 * Date events: start, an initial date string, and opening the selector with an optional range.
 */
package state


sealed class DatesEvent {
    data object Init : DatesEvent()
    data class OnInitialDates(
        val dateString: String,
    ) : DatesEvent()
    data class OpenDatesSelector(val dates: Pair<Long, Long>?): DatesEvent()
}
