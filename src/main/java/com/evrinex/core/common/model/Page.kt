package com.evrinex.core.common.model

/**
 * @property lastPage storing last page argument
 * @property nextPage storing next page argument
 * @property previousPage storing previous page argument
 * @property firstPage storing first page argument
 */
data class Page(
    val firstPage: String?,
    val lastPage: String?,
    val nextPage: String?,
    val previousPage: String?
)
