/*
 * Puts the current user's bearer access token on each request and, on a 401 while a non-blank
 * refresh token exists, refreshes and retries. One thread runs the blocking sign-in with the
 * refresh token while other threads wait on a shared ConditionVariable. All of them then re-send a
 * rebuilt request, which re-reads the access token. A failed refresh notifies
 * unauthorizedExceptionListener and returns the original 401.
 */
package com.evrinex.data.di.module.interceptors

import android.os.ConditionVariable
import com.evrinex.core.auth.defaultAuth.interactor.DefaultSignIn
import com.evrinex.core.auth.defaultAuth.model.Auth
import com.evrinex.core.common.exception.unauthorized.UnauthorizedExceptionListener
import com.evrinex.data.user.manager.UserDataManager
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class AuthHeaderInterceptor(
    private val userDataManager: UserDataManager,
    private val defaultSignIn: DefaultSignIn
) : Interceptor {
    private val isRefreshing: AtomicBoolean = AtomicBoolean(false)
    /**
     * Starts open, so waiters pass straight through unless a refresh has closed it.
     */
    private val lock: ConditionVariable = ConditionVariable(true)

    var unauthorizedExceptionListener: UnauthorizedExceptionListener? = null

    private suspend fun makeRefreshTokenRequest(response: Response): Request? {
        // A missing refresh token becomes an empty string, though intercept only gets here when
        // one is non-blank.
        val authData = Auth(getRefreshToken() ?: "", "refresh_token")
        val onResult = defaultSignIn.execute(authData)
        return if (onResult.isSuccess()) {
            // The 401 response is closed before its request is rebuilt, with the access token read
            // again, for the retry.
            response.close()
            mutateRequest(response.request)
        } else {
            unauthorizedExceptionListener?.onUnauthorizedException()
            null
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(mutateRequest(chain.request()))

        return if (response.code == 401 && !getRefreshToken().isNullOrBlank())
            refreshToken(response, chain, chain.writeTimeoutMillis().toLong())
        else
            response
    }

    private fun mutateRequest(request: Request): Request =
        with(request.newBuilder()) {
            // A null or blank token leaves the request's headers unchanged.
            getAuthToken().takeIf { !it.isNullOrBlank() }?.let { addAuthToken(this, it) }
            method(request.method, request.body).build()
        }


    private fun addAuthToken(builder: Request.Builder, token: String) {
        // Removing first keeps a retried request from carrying two Authorization headers.
        builder.removeHeader("Authorization")
        builder.addHeader("Authorization", "Bearer $token")
    }

    // Only one caller refreshes the token; the others wait on the lock and retry with the new token.
    private fun refreshToken(response: Response, chain: Interceptor.Chain, timeoutMillis: Long): Response {
        var newResponse = response
        // Only one thread at a time wins here; the finally block reopens the lock and clears the
        // flag even if sign-in throws.
        if (isRefreshing.compareAndSet(false, true)) {
            lock.close()
            try {
                runBlocking {
                    makeRefreshTokenRequest(response)?.let {
                        newResponse = chain.proceed(it)
                    }
                }
            } finally {
                lock.open()
                isRefreshing.set(false)
            }
        } else {
            // If the refresh does not end within the write timeout, the original 401 response is
            // returned as is.
            if (lock.block(timeoutMillis)) {
                response.close()
                newResponse = chain.proceed(mutateRequest(response.request))
            }
        }
        return newResponse
    }

    private fun getRefreshToken(): String? =
        userDataManager.currentUser?.refreshToken

    private fun getAuthToken(): String? =
        userDataManager.currentUser?.accessToken
}
