/*
 * Maps a statement file listing to CommissionsStatement, defaulting a missing name or date to an
 * empty string and a missing size to 0.
 */
package com.evrinex.data.widget.entity

import com.evrinex.core.widget.model.CommissionsStatement

data class CommissionsStatementEntity(
    val file_name: String?,
    val file_size: Long?,
    val modified_date: String?
) {
    fun toModel() = CommissionsStatement(
        file_name ?: "",
        file_size ?: 0L,
        modified_date ?: ""
    )
}
