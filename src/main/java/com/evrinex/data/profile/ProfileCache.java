/*
 * Cache contract for one ProfileEntity: put and get handle the whole profile, and the update
 * methods change it from a string, a level or a file URL.
 */
package com.evrinex.data.profile;

import com.evrinex.data.common.cache.Cache;
import com.evrinex.data.level.entity.UserLevelEntity;

public interface ProfileCache extends Cache {

    void put(ProfileEntity profile);

    ProfileEntity get();

    void update(String userProfile);

    void updateLevel(UserLevelEntity level);

    void updateAvatar(String fileUrl);

    void updateCover(String fileUrl);
}
