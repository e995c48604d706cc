/*
 * Declares a private buffer size constant of 4096.
 */
package com.evrinex.data.upload.refactor.entity;

public final class ProgressBodyKt {

    private static final int DEFAULT_BUFFER_SIZE = 4096;
}
