/*
 * Outcome of a participants load: the fetched Participants, or an error message that may be null.
 */
package app.participants

import com.evrinex.core.participants.model.Participants

sealed class ParticipantsResult {
    data class Success(val data: Participants) : ParticipantsResult()
    data class Error(val message: String?) : ParticipantsResult()
}
