/*
 * Cache contract holding one Hydra collection of FlagReasonEntity items, stored by put and read
 * back by get.
 */
package com.evrinex.data.flag.cache;

import com.evrinex.data.common.cache.Cache;
import com.evrinex.data.common.entity.HydraEntityCollection;
import com.evrinex.data.flag.entity.FlagReasonEntity;

public interface FlagReasonCache extends Cache {

    void put(HydraEntityCollection<FlagReasonEntity> item);

    HydraEntityCollection<FlagReasonEntity> get();
}
