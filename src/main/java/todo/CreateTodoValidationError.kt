/*
 * Pairs a form field with the validation message to show for it.
 */
package todo

data class CreateTodoValidationError(
    val field: FieldType,
    val errorMessage: String
)
