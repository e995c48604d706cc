/*
 * Fetches the list of tags from the repository. The call runs on the IO dispatcher, so a caller on
 * the main thread does not block.
 */
package com.evrinex.core.tag.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.tag.model.Tag
import com.evrinex.core.tag.repository.TagsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetTagsUseCase(private val tagsRepository: TagsRepository) {
    suspend fun execute(): ExecutionResult<List<Tag>> {
        return withContext(Dispatchers.IO) {
            tagsRepository.getTags()
        }
    }
}
