/*
 * Cache contract holding one Hydra collection of NavigationEntity items as a whole; put stores it
 * and get returns it.
 */
package com.evrinex.data.navigation.cache;

import com.evrinex.data.common.cache.Cache;
import com.evrinex.data.common.entity.HydraEntityCollection;
import com.evrinex.data.navigation.NavigationEntity;

public interface NavigationCache extends Cache {

    void put(HydraEntityCollection<NavigationEntity> item);

    HydraEntityCollection<NavigationEntity> get();
}
