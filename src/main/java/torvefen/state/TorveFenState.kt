/*
 * States of a filter screen: filters fetched, selection changed, and filters applied as strings.
 */
package torvefen.state

sealed class TorveFenState
{
    data class FiltersFetched (val filters: List<Selectable>): TorveFenState()
    data class SelectChanged (val hasChanges: Boolean): TorveFenState()
    data class ApplyFilters (val filters: List<String>): TorveFenState()
}
