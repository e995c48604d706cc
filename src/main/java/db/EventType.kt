/*
 * Names activity event kinds by their data strings; fromValue matches case-insensitively and
 * returns null for null or unknown values.
 */
package db

enum class EventType(private val value: String) {
    CONTACT_CREATED("contact_created"),
    NOTE("note"),
    MESSAGE("message"),
    DL_ITEM("digital_library_message"),
    ENROLLMENT_LINK_SENT("enrollment_link_sent"),
    ENROLLMENT_COMPLETED("enrollment_completed"),
    DL_ITEM_VIEWED("digital_library_content_sharing_viewed");

    companion object {
        fun fromValue(value: String?): EventType? = entries.find {
            it.value.equals(value, ignoreCase = true)
        }
    }
}
