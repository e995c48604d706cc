/*
 * Filter selection events: initial types and labels together, then separate events when either
 * list's checks change.
 */
package app.contacts.filter

import torvefen.state.Selectable

sealed class FilterEvent {
    data class InitialState(
        val types: List<Selectable>, val labels: List<Selectable>
    ) : FilterEvent()

    data class TypesChecked(val types: List<Selectable>) : FilterEvent()
    data class LabelsChecked(val labels: List<Selectable>) : FilterEvent()
}
