/*
 * Sealed set of states an invite flow can be in, so a when over it can be exhaustive without an
 * else branch.
 */
package enrollment.invite.state

import com.evrinex.core.enrollment.model.InviteLink
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel

import java.util.HashMap

sealed class InviteState {
    data object InitialLoading : InviteState()
    /**
     * Both maps are star-projected, so their keys and values read only as Any? and must be cast
     * before use.
     */
    data class InitialUserData(
        val contactUIModel: ContactUIModel,
        val regions: HashMap<*, *>,
        val memberStates: HashMap<*, *>,
        val defaultRegion: String?,
        val defaultMemberState: String?
    ) : InviteState()

    data object Loading : InviteState()
    /**
     * scrollToField defaults to true, so callers pass false to report errors without scrolling.
     */
    data class ValidationErrors(
        val errors: List<InviteUserValidationError>,
        val scrollToField: Boolean = true
    ) : InviteState()

    data class InvitationSuccess(
        val invitationLink: InviteLink
    ) : InviteState()
    data object EnrollmentExists : InviteState()
    data class Error(val message: String?, val withDismiss: Boolean = false) : InviteState()
    data class ApiError(val message: String?) : InviteState()
}
