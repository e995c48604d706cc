package tabs

/**
 * The tabs of the related-person picker: contacts of the contacts CRM, or users.
 */
enum class ContactTab {
    /**
     * The declaration order fixes the ordinals, so reordering changes any position-based use.
     */
    CONTACT,
    USER,
}
