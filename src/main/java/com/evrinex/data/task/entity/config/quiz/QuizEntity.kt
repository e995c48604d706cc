/*
 * Converts a quiz and its options into the core Quiz model.
 */
package com.evrinex.data.task.entity.config.quiz

import com.evrinex.core.task.model.config.quiz.Quiz

data class QuizEntity(
    val uuid: String? = null,
    val options: List<QuizOptionEntity> = mutableListOf(),
    val is_multiple: Boolean = false,
    val question_text: String? = null
) {
    /**
     * Each option converts itself, and a null uuid or question text becomes an empty string.
     */
    fun toModel() = Quiz(
        uuid ?: "", options.map { it.toModel() }, is_multiple, question_text ?: ""
    )
}
