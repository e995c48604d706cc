/*
 * Holds one page of items together with a nullable URL for the next page.
 */
package com.evrinex.core.common.usecase

data class PaginationListResponse<T>(val list: List<T>, val nextUrl: String?)
