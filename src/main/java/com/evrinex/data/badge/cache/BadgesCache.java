/*
 * Per-user cache contract for badge collections. It adds get, put, presence, expiry and clear
 * operations keyed by userId to the whole-cache operations inherited from Cache.
 */
package com.evrinex.data.badge.cache;

import com.evrinex.data.badge.entity.BadgeItemEntity;
import com.evrinex.data.common.cache.Cache;
import com.evrinex.data.common.entity.HydraEntityCollection;

public interface BadgesCache extends Cache {

    HydraEntityCollection<BadgeItemEntity> get(long userId);

    void put(HydraEntityCollection<BadgeItemEntity> badgeItemEntities, long userId);

    boolean isCached(long userId);

    boolean isExpired(long userId);

    void clear(long userId);

}
