/*
 * Loads a single file record from EvrinexService by its id, wrapping the request in apiCall and
 * converting the returned entity into an RWFile model through toResource.
 */
package com.evrinex.data.files

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.files.FilesRepository
import com.evrinex.core.upload.refactor.model.RWFile
import com.evrinex.data.EvrinexService
import com.evrinex.data.common.network.refactor.apiCall
import com.evrinex.data.upload.refactor.entity.RWFileEntity

class FilesRepositoryImpl(private val service: EvrinexService) : FilesRepository {

    override fun getFileById(fileId: String): ExecutionResult<RWFile> {
        return apiCall { service.getFileById(fileId) }.toResource { it.toModel() }
    }
}
