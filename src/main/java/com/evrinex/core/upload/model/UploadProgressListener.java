/*
 * Callback that reports upload progress as a percentage, an error, or completion.
 */
package com.evrinex.core.upload.model;

public interface UploadProgressListener {

    void onProgressUpdate(int percentage);

    void onError();

    void onFinish();
}
