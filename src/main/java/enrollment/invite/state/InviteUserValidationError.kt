/*
 * Pairs one invite form field with the message shown for it.
 */
package enrollment.invite.state

data class InviteUserValidationError(
    val field: InviteField,
    val errorMessage: String
)
