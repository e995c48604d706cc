/*
 * Holds one enrollment row ready for display, with its dates already formatted as strings.
 */
package enrollment.model

import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel

data class EnrollmentUIModel(
    val status: EnrollmentStatus,
    val contact: ContactUIModel?,
    val invitedOn: String?,
    val enrolledOn: String?,
    val shoppedOn: String?,
    val expireAt: String?,
    val hasActions: Boolean
)
