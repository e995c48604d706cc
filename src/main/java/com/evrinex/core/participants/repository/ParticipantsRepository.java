/*
 * Declares two ways to fetch a page of Participants wrapped in an ExecutionResult. One is driven
 * by a caller-supplied endpoint and sort order, the other only by a badge id and page number.
 */
package com.evrinex.core.participants.repository;

import com.evrinex.core.common.usecase.ExecutionResult;
import com.evrinex.core.participants.model.Participants;

public interface ParticipantsRepository {

    ExecutionResult<Participants> getParticipants(
            String participantsEndpoint,
            int participantsPage,
            String participantsOrder
    );

    ExecutionResult<Participants> getBadgeParticipants(
            long badgeId,
            int badgeParticipantsPage
    );
}
