/*
 * Declares a single lookup of a RewardItem's details by a type string and a numeric id.
 */
package com.evrinex.core.rewards;

import com.evrinex.core.common.usecase.ExecutionResult;
import com.evrinex.core.widget.model.RewardItem;

public interface RewardsRepository {

    public ExecutionResult<RewardItem> getRewardDetails(
            String type,
            long id
    );
}
