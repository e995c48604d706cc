/*
 * Declares lookups for BraraNia items: the full list at once, or a single one by its numeric
 * program id.
 */
package com.evrinex.core.program.repository;

import com.evrinex.core.common.usecase.ExecutionResult;
import com.evrinex.core.program.model.BraraNia;

import java.util.List;

public interface TaskProgramsRepository {

    ExecutionResult<List<BraraNia>> getTaskPrograms();

	ExecutionResult<BraraNia> getBraraNiaById(long programId);
}
