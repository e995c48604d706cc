package com.evrinex.evrinex.bundleTorveFen.model

enum class TodoStatus(val value: String) {
    NEW("new"),
    SENT("sent"),
    COMPLETED("completed");

    companion object {
        /**
         * Matching ignores case, so "SENT" and "sent" both give SENT; unknown or null input gives
         * null.
         */
        fun fromValue(value: String?): TodoStatus? =
            values().firstOrNull { it.value.equals(value, ignoreCase = true) }
    }
}
