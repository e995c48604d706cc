/*
 * Calls the repository's getMyDetailsRemote on the IO dispatcher and returns its ExecutionResult
 * of User unchanged, unlike GetMyDetailsUseCase, which calls getMyDetails.
 */
package com.evrinex.core.user.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.user.model.User
import com.evrinex.core.user.repository.UserRepositoryNew
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetMyDetailsRemote(
  private val userRepository: UserRepositoryNew
) {
  
  suspend fun execute(): ExecutionResult<User> = withContext(Dispatchers.IO) {
    userRepository.getMyDetailsRemote()
  }
}
