/*
 * Fetches one discussion by id through the repository on the IO dispatcher; execute suspends until
 * the call returns and passes its result back unchanged.
 */
package com.evrinex.core.discussions.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.discussions.model.Discussion
import com.evrinex.core.discussions.repository.DiscussionsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetDiscussionById(private val repository: DiscussionsRepository) {
    suspend fun execute(discussionId: Long): ExecutionResult<Discussion> = withContext(Dispatchers.IO) {
        repository.getDiscussionById(discussionId)
    }
}
