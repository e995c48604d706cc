/*
 * Declares a fetch of NavigationItem lists, chosen by an isInternational flag in the same way as
 * the languages lookup.
 */
package com.evrinex.core.navigation.repository;

import com.evrinex.core.common.usecase.ExecutionResult;
import com.evrinex.core.navigation.model.NavigationItem;

import java.util.List;

public interface NavigationRepository {
    ExecutionResult<List<NavigationItem>> getNavigationItems(boolean isInternational);
}
