package com.evrinex.core.tag.repository;

import com.evrinex.core.common.usecase.ExecutionResult;
import com.evrinex.core.tag.model.Tag;

import java.util.List;

/**
 * TagsRepository is the contract for handling retrieval of tags.
 *
 * @see Tag
 */
public interface TagsRepository {

    /**
     * Returns all tags in one call, with no paging.
     */
    ExecutionResult<List<Tag>> getTags();
}
