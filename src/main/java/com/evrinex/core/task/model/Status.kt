/*
 * Maps task status keys to statuses and falls back to UNKNOWN rather than null.
 */
package com.evrinex.core.task.model

enum class Status(val key: String) {
  APPROVED("approved"),
  AVAILABLE("available"),
  COMPLETED("completed"),
  DRAFT("draft"),
  IN_PROGRESS("in_progress"),
  IN_REVIEW("in_review"),
  FAILED("failed"),
  NEW("new"),
  REJECTED("rejected"),
  UNKNOWN("unknown");

  companion object {
    fun fromKey(key: String?): Status {
      return if (key == null) {
        UNKNOWN
      } else {
        // Matching is exact and case-sensitive, so "IN_PROGRESS" yields UNKNOWN, not IN_PROGRESS.
        entries.firstOrNull { it.key == key } ?: return UNKNOWN
      }
    }
  }


}
