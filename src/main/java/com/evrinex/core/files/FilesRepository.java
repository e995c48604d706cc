/*
 * Declares a lookup of an RWFile by its string id, wrapped in ExecutionResult.
 */
package com.evrinex.core.files;

import com.evrinex.core.common.usecase.ExecutionResult;
import com.evrinex.core.upload.refactor.model.RWFile;

public interface FilesRepository {
    ExecutionResult<RWFile> getFileById(String fileId);
}
