package enrollment.invite.state

/**
 * The invite form fields a validation error can point at.
 */
enum class InviteField {
    /**
     * PHONE_OR_EMAIL is separate from PHONE and EMAIL, so an error can point at the pair.
     */
    FIRST_NAME,
    LAST_NAME,
    PHONE,
    EMAIL,
    PHONE_OR_EMAIL,
    MEMBER,
    REGION,
    CATEGORY,
    CONSENT,
}
