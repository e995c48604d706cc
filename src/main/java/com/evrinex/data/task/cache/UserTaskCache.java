/*
 * Cache contract keyed by task id: each UserTaskEntity is stored, read, checked for presence or
 * expiry and cleared per id.
 */
package com.evrinex.data.task.cache;

import com.evrinex.data.common.cache.Cache;
import com.evrinex.data.task.entity.UserTaskEntity;

public interface UserTaskCache extends Cache {

    void put(UserTaskEntity item, long taskId);

    UserTaskEntity get(long taskId);

    boolean isCached(long taskId);

    boolean isExpired(long taskId);

    void clear(long taskId);
}
