/*
 * Declares level reads within a track: levels grouped by taxonomy, and one level's details, which
 * also need a community id.
 */
package com.evrinex.core.newlevel.repository;

import com.evrinex.core.common.usecase.ExecutionResult;
import com.evrinex.core.newlevel.model.LevelGroup;
import com.evrinex.core.newlevel.model.LevelItem;

import java.util.List;

public interface LevelRepository {
    ExecutionResult<List<LevelGroup>> getGroupedLevels(long trackId, long taxonomyId);
    ExecutionResult<LevelItem> getLevelDetails(long trackId, long levelId, long communityId);
}
