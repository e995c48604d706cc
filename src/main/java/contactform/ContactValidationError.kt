package contactform

/**
 * Checks of the contact form that can fail before the contact is sent.
 */
enum class ContactValidationError {
    /**
     * A failed check names one of these.
     */
    NAME_REQUIRED,
    BIRTHDAY_INVALID,
}
