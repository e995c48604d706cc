/*
 * Contract for fetching badges: all badges for a user id, or one badge by log id and lang.
 */
package com.evrinex.core.badge.repository;

import com.evrinex.core.badge.model.BadgeItem;
import com.evrinex.core.common.usecase.ExecutionResult;

import java.util.List;

public interface BadgeRepository {
    ExecutionResult<List<BadgeItem>> getBadges(long userId);
    ExecutionResult<BadgeItem> getSingleBadge(long badgeLogId, long lang);
}
