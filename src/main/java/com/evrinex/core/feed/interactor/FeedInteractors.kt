/*
 * Bundles the three feed use cases into one value so they can be passed around together.
 */
package com.evrinex.core.feed.interactor

data class FeedInteractors(
    val getFeedFilterItems: GetFeedFilterItems,
    val getFeedItems: GetFeedItems,
    val getOwnFeed: GetOwnFeed,
)
