/*
 * Mutable first, last, next and previous page values, typed as BaseHydraItem.
 */
package com.evrinex.core.common.model

data class Pagination(
    var firstPage: String?,
    var lastPage: String?,
    var nextPage: String?,
    var previousPage: String?
) : BaseHydraItem()
