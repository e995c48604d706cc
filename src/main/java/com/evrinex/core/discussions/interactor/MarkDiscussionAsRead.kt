/*
 * Marks a discussion as read by running the repository call on the IO dispatcher; invoking the
 * instance suspends and returns a Unit-typed result.
 */
package com.evrinex.core.discussions.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.discussions.repository.DiscussionsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MarkDiscussionAsRead(private val repository: DiscussionsRepository) {
    suspend operator fun invoke(discussionId: Long): ExecutionResult<Unit> = withContext(Dispatchers.IO) {
        repository.markAsRead(discussionId)
    }
}
