/*
 * Converts one quiz option to the core QuizOption model.
 */
package com.evrinex.data.task.entity.config.quiz

import com.evrinex.core.task.model.config.quiz.QuizOption

data class QuizOptionEntity(
    val is_correct: Boolean = false,
    val option_text: String? = null
) {
    /**
     * A null option text becomes an empty string.
     */
    fun toModel() = QuizOption(
        is_correct, option_text ?: ""
    )
}
