/*
 * Runs the repository's reset check on the IO dispatcher and returns its ExecutionResult
 * unchanged, with no further logic.
 */
package com.evrinex.core.tscentral

import com.evrinex.core.common.usecase.ExecutionResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetRequiresReset constructor(
    private val tsRepository: TSRepository
) {

    suspend operator fun invoke(): ExecutionResult<Boolean> = withContext(Dispatchers.IO) {
        tsRepository.requiresReset()
    }

}
