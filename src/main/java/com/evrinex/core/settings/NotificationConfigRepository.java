package com.evrinex.core.settings;

import com.evrinex.core.common.usecase.ExecutionResult;
import com.evrinex.core.settings.model.Preferences;

/**
 * NotificationConfigRepository is the contract for handling retrieval and changes
 * of user notification preferences.
 */
public interface NotificationConfigRepository {
    /**
     * Reads the current preferences.
     */
    ExecutionResult<Preferences> getNotificationConfig();
    /**
     * Returns the preferences as stored after the update, which a caller should use over its own
     * copy.
     */
    ExecutionResult<Preferences> updateNotificationConfig(Preferences preferences);
}
