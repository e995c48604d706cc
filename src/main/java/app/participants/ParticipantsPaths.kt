package app.participants

import app.base.BaseViewModel

open class ParticipantsPaths: BaseViewModel() {
    // API path that lists the participants of the given entity
    protected fun participantsPath(type: ContactDetailsAdapter, id: Long) = when(type) {
        ContactDetailsAdapter.TASK -> "api/user_tasks/${id}/participants"
        ContactDetailsAdapter.COMMUNITY -> "api/communities/${id}/participants"
        ContactDetailsAdapter.POST -> "api/posts/${id}/participants"
        // Badges list their holders under "users" rather than "participants".
        ContactDetailsAdapter.BADGE -> "api/badges/${id}/users"
        ContactDetailsAdapter.UNKNOWN -> ""
    }
}
