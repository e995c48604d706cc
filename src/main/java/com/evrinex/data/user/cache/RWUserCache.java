/*
 * Cache contract for one user entity: put stores it, get returns it.
 */
package com.evrinex.data.user.cache;

import com.evrinex.data.common.cache.Cache;
import com.evrinex.data.user.entity.UserEntity;

public interface RWUserCache extends Cache {
  void put(UserEntity user);

  UserEntity get();
}
