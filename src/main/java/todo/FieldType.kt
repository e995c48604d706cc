package todo

/**
 * The to-do form fields a validation error can point at.
 */
enum class FieldType {
    /**
     * The declaration order fixes the ordinals, so reordering changes any ordinal-based use.
     */
    TITLE,
    DESCRIPTION,
    DATE,
    TIME,
}
