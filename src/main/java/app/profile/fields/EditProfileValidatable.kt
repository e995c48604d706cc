package app.profile.fields

/**
 * A custom attribute row of the profile edit list: it holds a named value that can be validated,
 * carries the error to show, and is copied with changes through replicate.
 */
interface EditProfileValidatable {
    val name: String
    /**
     * Any?, so the value's type depends on the row; null is allowed.
     */
    val value: Any?
    val isRequired: Boolean
    val error: String?
    val errorResId: Int?

    fun replicate(required: Boolean, name: String, value: Any?, error: String?, errorResId: Int?): ProfileField
}
