package app.security

/**
 * The local checks of the change-password form that fail before any request is sent.
 */
enum class PasswordValidationError {
    EMPTY_FIELD,
    WRONG_PASSWORDS,
}
