/*
 * Carries a level's progress range and completion state and copies them field for field into the
 * core LevelProgress.
 */
package com.evrinex.data.level.entity

import com.evrinex.core.level.LevelProgress

data class LevelProgressEntity(
    val beginning: Int,
    val end: Int,
    val term: String,
    val done: Int,
    val percents: Int,
    val finished: Boolean
) {
    /**
     * Arguments are positional, so their order must match the LevelProgress constructor.
     */
    fun toModel(): LevelProgress = LevelProgress(
        beginning, end, term, done, percents, finished
    )
}
