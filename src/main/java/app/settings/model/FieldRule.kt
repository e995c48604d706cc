/*
 * Pairs an order number with a predicate that tests a field value.
 */
package app.settings.model

class FieldRule(
    val order: Int,
    val predicate: (Any?) -> Boolean,
)
