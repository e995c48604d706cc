/*
 * Cache contract holding one Hydra collection of BraraNiaEntity items, stored by put and returned
 * by get.
 */
package com.evrinex.data.program.cache;

import com.evrinex.data.common.cache.Cache;
import com.evrinex.data.common.entity.HydraEntityCollection;
import com.evrinex.data.program.entity.BraraNiaEntity;

public interface BraraNiaCache extends Cache {

    void put(HydraEntityCollection<BraraNiaEntity> item);

    HydraEntityCollection<BraraNiaEntity> get();
}
