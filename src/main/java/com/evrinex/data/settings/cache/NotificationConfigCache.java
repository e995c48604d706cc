/*
 * Cache contract for one PreferencesEntity: put stores it and get returns it.
 */
package com.evrinex.data.settings.cache;

import com.evrinex.data.common.cache.Cache;
import com.evrinex.data.settings.entity.PreferencesEntity;

public interface NotificationConfigCache extends Cache {

    void put(PreferencesEntity item);

    PreferencesEntity get();
}
