/*
 * Declares notification center calls: listing items by sort code and source strings, fetching the
 * item types, and marking read or deleting the notifications named by one NotificationIds value.
 */
package com.evrinex.core.ncenter.repository;

import com.evrinex.core.common.usecase.ExecutionResult;
import com.evrinex.core.ncenter.model.NCenterItem;
import com.evrinex.core.ncenter.model.NCenterTypes;
import com.evrinex.core.ncenter.model.NotificationIds;

import java.util.List;

import kotlin.Unit;

public interface NCenterRepository {
    ExecutionResult<List<NCenterItem>> getNCenterItems(int sortByEnum, List<String> sourceEnums);
    ExecutionResult<Unit> markAsRead(NotificationIds notificationIds);
    ExecutionResult<NCenterTypes> getNCenterItemTypes();
    ExecutionResult<Unit> deleteNotifications(NotificationIds notificationIds);
}
