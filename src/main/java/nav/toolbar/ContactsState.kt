/*
 * Sealed result of a contacts request: loading, success with untyped data, or an error.
 */
package nav.toolbar

sealed class ContactsState {
    object Loading : ContactsState()

    data class Success(val data: Any?) : ContactsState()

    data class Error(
        val code: Int? = null,
        val message: String? = null,
        val data: Any? = null,
    ) : ContactsState()
}
