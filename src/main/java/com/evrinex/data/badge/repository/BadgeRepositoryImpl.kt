/*
 * Serves a user's badge list from a per-id cache while that entry is still fresh, and otherwise
 * fetches it over the network. Each fetched collection is cached before it is mapped to domain
 * badges. Both public lookups share the same cache key, so a list fetched for one also answers the
 * other.
 */
package com.evrinex.data.badge.repository

import com.evrinex.core.badge.model.BadgeItem
import com.evrinex.core.badge.repository.BadgeRepository
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.data.EvrinexService
import com.evrinex.data.badge.cache.BadgesCache
import com.evrinex.data.badge.entity.BadgeItemEntity
import com.evrinex.data.common.entity.HydraEntityCollection
import com.evrinex.data.common.network.refactor.apiCall

class BadgeRepositoryImpl(
	private val evrinexService: EvrinexService,
	private val cache: BadgesCache,
) : BadgeRepository {
	override fun getBadges(id: Long): ExecutionResult<List<BadgeItem>> =
		if (cache.isCached(id) && !cache.isExpired(id)) {
			cache.get(id)
				?.hydraCollection
				?.map(BadgeItemEntity::toModel)
				?.let { ExecutionResult.Success(it) }
				?: performApiCall(id)
		} else {
			performApiCall(id)
		}

	override fun getSingleBadge(id: Long, badgeId: Long): ExecutionResult<BadgeItem?> =
		if (cache.isCached(id) && !cache.isExpired(id)) {
			// A cached list answers the request even when the badge is not in it.
			cache.get(id)
				?.hydraCollection
				?.map(BadgeItemEntity::toModel)
				?.let { badges -> ExecutionResult.Success(badges.firstOrNull { it.id == badgeId }) }
				?: performApiCallForSingle(id, badgeId)
		} else {
			performApiCallForSingle(id, badgeId)
		}

	private fun performApiCall(id: Long) =
		apiCall {
			evrinexService.getBadges(id)
		}.toResource {
			// Stores the response entity before mapping, so every later cache hit maps it again.
			cache.put(it, id)
			it.hydraCollection.map(BadgeItemEntity::toModel)
		}

	private fun performApiCallForSingle(id: Long, badgeId: Long) =
		apiCall {
			evrinexService.getBadges(id)
		}.toResource {
			cache.put(it, id)
			// A badge id missing from the fetched list gives a successful null, not an error.
			it.hydraCollection.map(BadgeItemEntity::toModel)
				.firstOrNull { it.id == badgeId }
		}
}
