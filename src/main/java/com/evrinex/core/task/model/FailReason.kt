/*
 * Maps a stored key to a failure reason, or null when unmatched.
 */
package com.evrinex.core.task.model

enum class FailReason(val key: String) {
  EXPIRED("expired");

  companion object {
    fun fromKey(key: String?): FailReason? {
      return entries.firstOrNull { it.key == key }
    }
  }
}
