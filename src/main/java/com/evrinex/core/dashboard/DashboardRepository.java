/*
 * Contract for paged dashboard queries, each taking currentPage, countItems and a sorting string;
 * the two user queries also take badge and category ints.
 */
package com.evrinex.core.dashboard;

import com.evrinex.core.common.usecase.ExecutionResult;
import com.evrinex.core.dashboard.model.DashboardAttribute;
import com.evrinex.core.dashboard.model.DashboardUser;

import java.util.List;

public interface DashboardRepository {
    ExecutionResult<List<DashboardAttribute>> getDashboardAttributes(long currentPage, long countItems, String sorting);
    /**
     * Takes an attribute string in the place where getDashboardUsers takes a name.
     */
    ExecutionResult<List<DashboardUser>> getDashboardUsersByAttribute(long currentPage, long countItems, String sorting, String attribute, int badge, int category);
    ExecutionResult<List<DashboardUser>> getDashboardUsers(long currentPage, long countItems, String sorting, String name, int badge, int category);
}
