/*
 * Cache contract for a single ConfigurationEntity: put stores it and get returns it.
 */
package com.evrinex.data.config.cache;

import com.evrinex.data.common.cache.Cache;
import com.evrinex.data.config.entity.ConfigurationEntity;

public interface ConfigurationCache extends Cache {

    void put(ConfigurationEntity config);

    ConfigurationEntity get();
}
