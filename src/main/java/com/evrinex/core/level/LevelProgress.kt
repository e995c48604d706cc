/*
 * Holds six immutable progress values and has no behaviour of its own.
 */
package com.evrinex.core.level

data class LevelProgress(
    val beginning: Int,
    val end: Int,
    val term: String,
    val done: Int,
    val percents: Int,
    val finished: Boolean
)
