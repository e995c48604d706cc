/*
 * Declares profile reads and writes, each returning an ExecutionResult. Reads can fetch a profile
 * with or without the cache, or by numeric id and type, and writes can update the profile or set
 * the cover and avatar from a file path. The cover and avatar updates carry Kotlin Unit, so they
 * return no payload.
 */
package com.evrinex.core.profile.repository;

import com.evrinex.core.common.usecase.ExecutionResult;
import com.evrinex.core.profile.model.Profile;

import kotlin.Unit;

public interface ProfileRepository {

    public ExecutionResult<Profile> getMyProfile(String userId);

    public ExecutionResult<Profile> getMyProfileNoCache(String userId);

    public ExecutionResult<Profile> updateMyProfile(Profile profileUpdate);

    public ExecutionResult<Profile> getProfileById(long userId, String type);

    public ExecutionResult<Unit> updateCover(String filePath);

    public ExecutionResult<Unit> updateAvatar(String filePath);
}
