/*
 * Pairs an optional UserTask with an optional ResultModel; either may be null.
 */
package com.evrinex.core.search.model

import com.evrinex.core.task.model.UserTask

data class SearchResultUserTask(
    val userTask: UserTask?,
    val resultModel: ResultModel?
)
