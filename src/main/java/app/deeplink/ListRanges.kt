package app.deeplink

/**
 * An empty range removes nothing. Indices outside the list make removeAt throw.
 */
fun <T> MutableList<T>.removeRange(range: IntRange): MutableList<T> {
    // Removes from the end so that the remaining indices of the range stay valid
    for (index in range.last downTo range.first) {
        removeAt(index)
    }
    return this
}
