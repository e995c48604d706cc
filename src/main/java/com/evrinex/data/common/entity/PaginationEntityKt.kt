/*
 * Converts a PaginationEntity into the core Pagination model; the links go through the
 * constructor.
 */
@file:JvmName("PaginationEntityKt")

package com.evrinex.data.common.entity

import com.evrinex.core.common.model.Pagination

fun PaginationEntity.transform(): Pagination {
    // The id, hydraId and hydraType are then copied onto the new object.
    return Pagination(firstPage, lastPage, nextPage, previousPage).also {
        it.id = id
        it.hydraId = hydraId
        it.hydraType = hydraType
    }
}
