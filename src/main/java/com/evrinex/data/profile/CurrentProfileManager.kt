/*
 * Gives access to the signed-in user's profile through ProfileCache and keeps the user's region
 * code in private shared preferences.
 */
package com.evrinex.data.profile

import android.content.Context

import com.evrinex.core.profile.model.Profile
import com.evrinex.data.level.entity.UserLevelEntity

class CurrentProfileManager(
    context: Context,
    private val profileCache: ProfileCache
) {
    /**
     * The same string names both the preferences file and the key the region is stored under.
     */
    private val prefName = "user_region"
    private val sharedPref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
    private val editor = sharedPref.edit()

    fun getCurrentUser(): Profile? {
        return profileCache.get()?.toModel()
    }

    fun getUserRegion(): String? {
        return sharedPref.getString(prefName, null)
    }

    fun saveUserRegion(regionCode: String) {
        editor.putString(prefName, regionCode)
        // commit writes synchronously, so the region is on disk when this returns.
        editor.commit()
    }

    fun updateCurrentUser(badgeHydraId: String) {
        profileCache.update(badgeHydraId)
    }

    fun updateLevel(userLevelEntity: UserLevelEntity) {
        profileCache.updateLevel(userLevelEntity)
    }
}
