/*
 * Groups the eight search use cases into one value that can be passed as a unit.
 */
package com.evrinex.core.search.interactor

/**
 * Being a data class, it gets equals, hashCode, copy and componentN over all eight fields.
 */
data class SearchInteractors(
    val getSearchResultsBadge: GetSearchResultsBadge,
    val getSearchResultsCommunity: GetSearchResultsCommunity,
    val getSearchResultsDiscussion: GetSearchResultsDiscussion,
    val getSearchResultsDocument: GetSearchResultsDocument,
    val getSearchResultsFAQ: GetSearchResultsFAQ,
    val getSearchResultsPreview: GetSearchResultsPreview,
    val getSearchResultsUser: GetSearchResultsUser,
    val getSearchResultsUserTask: GetSearchResultsUserTask,
)
