/*
 * The outcome of loading a profile is either rows with an optional scroll position, or an error
 * message with optional rows.
 */
package contactprofile

sealed class ProfileResult {
    data class Success(val details: List<ProfileListItem>, val scrollPosition: Int? = null) : ProfileResult()
    data class Error(val message: String?, val data: List<ProfileListItem>? = null) : ProfileResult()
}
