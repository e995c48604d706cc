/*
 * Turns a rank, with its attribute values and optional top positions, into the core Rank model.
 */
package com.evrinex.data.leaderboards.entity

import com.evrinex.core.leaderboards.model.Rank

data class RankEntity(
    var rank: Long = 0,
    var points: Int = 0,
    var participants_count: Int = 0,

    var data_attribute_values: List<String>,
    var top_positions: List<PositionEntity>? = null
) {
    /**
     * A null top_positions stays null rather than becoming an empty list, and each present entry
     * goes through PositionEntity.toModel.
     */
    fun toModel(): Rank = Rank(
        rank = rank,
        points = points,
        participantsCount = participants_count,
        dataAttributeValues = data_attribute_values.toMutableList(),
        topPositions = top_positions?.map { it.toModel() }?.toMutableList()
    )
}
