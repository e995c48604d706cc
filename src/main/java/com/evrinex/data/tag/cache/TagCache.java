/*
 * Cache contract holding one Hydra collection of TagEntity items; put stores it and get returns
 * it.
 */
package com.evrinex.data.tag.cache;

import com.evrinex.data.common.cache.Cache;
import com.evrinex.data.common.entity.HydraEntityCollection;
import com.evrinex.data.tag.entity.TagEntity;

public interface TagCache extends Cache {

    void put(HydraEntityCollection<TagEntity> item);

    HydraEntityCollection<TagEntity> get();
}
