/*
 * Pairs a user task found by search with its result model, both read from the same search hit.
 */
package com.evrinex.data.search.entity

import com.google.gson.annotations.SerializedName
import com.evrinex.core.search.model.SearchResultUserTask
import com.evrinex.data.task.entity.UserTaskEntity

data class SearchResultUserTaskEntity(
    @SerializedName("object") val userTask: UserTaskEntity? = null,
    val result_model: ResultModelEntity? = null
) {
    /**
     * Unlike the sibling wrappers, both parts are nullable, so an absent task or result model
     * becomes null here instead of failing.
     */
    fun toModel(): SearchResultUserTask = SearchResultUserTask(
        userTask?.toModel(),
        result_model?.toModel()
    )
}
