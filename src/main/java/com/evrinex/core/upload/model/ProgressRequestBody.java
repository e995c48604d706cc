/*
 * Bundles a file, its MIME type and an UploadProgressListener into one mutable holder, and each of
 * the three can be replaced after construction.
 */
package com.evrinex.core.upload.model;

import java.io.File;

public class ProgressRequestBody {

    /**
     * Neither the constructor nor the setters check for null, so each getter can return null.
     */
    private File file;
    private UploadProgressListener listener;
    private String mimeType;

    /**
     * The arguments come in the order file, mimeType, listener, which differs from the order of
     * the fields.
     */
    public ProgressRequestBody(File file, String mimeType, UploadProgressListener listener) {
        this.file = file;
        this.mimeType = mimeType;
        this.listener = listener;
    }

    public File getFile() {
        return file;
    }

    public UploadProgressListener getListener() {
        return listener;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setListener(UploadProgressListener listener) {
        this.listener = listener;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

}
