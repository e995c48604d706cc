package com.evrinex.core.upload.refactor.repository;

import com.evrinex.core.common.usecase.ExecutionResult;
import com.evrinex.core.upload.refactor.model.RWFile;
import com.evrinex.core.upload.refactor.model.S3PostSigned;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * UploadRepository is the contract for handling operations related to
 * file uploads.
 */
public interface UploadRepository {

    /**
     * Fetches {@link S3PostSigned} wrapped in an {@link ExecutionResult}.
     *
     * @param uri the uri to be called
     * @param key the key for a specific config that needs to be fetched
     * @return the {@link ExecutionResult} holding the {@link S3PostSigned}
     * @see ExecutionResult
     * @see S3PostSigned
     */
    ExecutionResult<S3PostSigned> fetchS3PostSigned(
            String uri,
            String key
    );

    /**
     * Saves an uploaded file and returns a wrapped result
     * with an instance of {@link RWFile}.
     *
     * @param s3PostSigned the object needed to be able to upload a file to S3
     * @param file the actual file uploaded to S3
     * @param contentType content type as mime-type
     * @return {@link ExecutionResult} holding the {@link RWFile}
     * @see ExecutionResult
     * @see RWFile
     * @see S3PostSigned
     * @see File
     */
    ExecutionResult<RWFile> saveFile(
        S3PostSigned s3PostSigned,
        File file,
        String contentType
    );

    /**
     * Uploads an existing file to S3.
     * <p>
     * The result is wrapped in an {@link ExecutionResult}
     * that carries no value.
     *
     * @param s3PostSigned the object needed to be able to upload a file to S3
     * @param file the actual file to be uploaded to S3
     * @param contentType content type as mime-type
     * @param eventCallback callback notified during the upload
     * @return {@link ExecutionResult} without a value
     * @see ExecutionResult
     * @see S3PostSigned
     * @see File
     */
    ExecutionResult<Unit> uploadFileToS3(
        S3PostSigned s3PostSigned,
        File file,
        String contentType,
        Function1 eventCallback
    );
}
