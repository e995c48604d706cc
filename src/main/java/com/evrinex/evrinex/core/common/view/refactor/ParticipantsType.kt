package com.evrinex.evrinex.core.common.view.refactor

/** What a participants list belongs to; it picks the API path the list is read from. */
enum class ParticipantsType {
    TASK,
    COMMUNITY,
    POST,
    BADGE,
    UNKNOWN,
}
