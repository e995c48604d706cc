package com.evrinex.core.yanbal.repository;

import com.evrinex.core.common.usecase.ExecutionResult;
import com.evrinex.core.yanbal.model.YanbalCampaignCalendar;

/**
 * Contract for retrieving the campaign calendar.
 */
public interface YanbalRepository {

    /**
     * Fetches the whole campaign calendar in one call.
     */
    ExecutionResult<YanbalCampaignCalendar> getCampaignCalendar();
}
