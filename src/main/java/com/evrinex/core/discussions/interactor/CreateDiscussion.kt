/*
 * Creates a discussion by calling the repository on the IO dispatcher, passing the body as given,
 * even when null, and returning the repository's result unchanged.
 */
package com.evrinex.core.discussions.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.discussions.model.Discussion
import com.evrinex.core.discussions.model.DiscussionBody
import com.evrinex.core.discussions.repository.DiscussionsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateDiscussion(private val repository: DiscussionsRepository) {
    suspend operator fun invoke(body: DiscussionBody?): ExecutionResult<Discussion> = withContext(Dispatchers.IO) {
        repository.createDiscussion(body)
    }
}
