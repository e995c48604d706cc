package com.evrinex.core.signup.model

/**
 * Validatable is implemented by sign up items that hold a named value
 * which can be validated and copied with changes.
 *
 * @see SignUpItem
 */
interface Validatable {

    /**
     * The name identifies the item's value in the submitted sign up data.
     */
    var name: String?

    var value: Any?

    var error: String?

    var errorResId: Int?

    val isRequired: Boolean

    /**
     * Builds a new item from the given fields instead of changing this one, so required can differ
     * from the source.
     */
    fun replicate(isRequired: Boolean, name: String?, value: Any?, error: String?, errorResId: Int?): SignUpItem
}
