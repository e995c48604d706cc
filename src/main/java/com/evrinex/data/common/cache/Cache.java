/*
 * Base cache contract: shared expiry durations in milliseconds, plus whole-cache checks.
 */
package com.evrinex.data.common.cache;

public interface Cache {

    long EXPIRATION_LIMIT_10_MINUTES = 10 * 60 * 1000L;
    long CACHE_TTL_30_MIN = 30 * 60 * 1000L;

    void cleanAll();

    boolean isCached();

    boolean isExpired();
}
