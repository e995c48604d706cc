/*
 * Holds the Authorization header name, the Bearer scheme word and the refresh_token grant type
 * string.
 */
package com.evrinex.data.di.module.interceptors;

public final class AuthHeaderInterceptorKt {

    private static final String AUTH = "Authorization";
    private static final String BEARER = "Bearer";
    private static final String GRANT_TYPE_REFRESH = "refresh_token";
}
