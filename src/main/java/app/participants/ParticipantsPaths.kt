/*
 * Builds the API path that lists the people attached to a task, community, post or badge, which
 * subclasses such as the participants view model use for requests; for example, TASK with id 42
 * gives "api/user_tasks/42/participants", while badges use a users endpoint instead.
 */
package app.participants

import app.base.BaseViewModel
import com.evrinex.evrinex.core.common.view.refactor.ParticipantsType

open class ParticipantsPaths: BaseViewModel() {
    // API path that lists the participants of the given entity
    protected fun participantsPath(type: ParticipantsType, id: Long) = when(type) {
        ParticipantsType.TASK -> "api/user_tasks/${id}/participants"
        ParticipantsType.COMMUNITY -> "api/communities/${id}/participants"
        ParticipantsType.POST -> "api/posts/${id}/participants"
        ParticipantsType.BADGE -> "api/badges/${id}/users"
        ParticipantsType.UNKNOWN -> ""
    }
}
