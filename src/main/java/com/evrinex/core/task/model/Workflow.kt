/*
 * Lists the workflow actions a task can take, each paired with a lowercase string key, and maps a
 * key back to its entry.
 */
package com.evrinex.core.task.model

enum class Workflow (val key: String) {
    APPROVE("approve"),
    APPROVE_BY_CURRENT_USER("approve_by_current_user"),
    APPROVE_BY_SYSTEM("approve_by_system"),
    COMPLETE("complete"),
    RETRY("retry"),
    REJECT("reject"),
    REJECT_BY_CURRENT_USER("reject_by_current_user"),
    REJECT_BY_SYSTEM("reject_by_system"),
    REJECT_BY_TASK("reject_by_task"),
    SAVE_DRAFT("save_draft"),
    START("start"),
    STOP("stop"),
    SUBMIT("submit"),
    UNKNOWN("unknown"),
    ;

    companion object {
        // Falls back to UNKNOWN for keys that match no entry
        fun fromKey(key: String?): Workflow {
            // Matching is exact and case-sensitive, so "Approve" or a null key both give UNKNOWN.
            return entries.find { it.key == key } ?: UNKNOWN
        }
    }
}
