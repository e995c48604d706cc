/*
 * Holds a single private constant that fixes the chunk size at 500.
 */
package com.evrinex.core.torvefen.interactor;

public final class ImportContactsRemoteChunkedKt {

    private static final int CHUNK_SIZE = 500;
}
