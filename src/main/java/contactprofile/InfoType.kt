package contactprofile

/**
 * Kinds of personal info rows on a contact profile.
 */
enum class InfoType {
    /**
     * A new kind of personal info row needs an entry here.
     */
    BIRTHDAY,
    LANGUAGE,
    ADDRESS,
}
