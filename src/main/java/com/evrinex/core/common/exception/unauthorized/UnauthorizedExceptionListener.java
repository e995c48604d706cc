/*
 * Single no-argument callback, onUnauthorizedException, for notifying a listener.
 */
package com.evrinex.core.common.exception.unauthorized;

public interface UnauthorizedExceptionListener {
    void onUnauthorizedException();
}
