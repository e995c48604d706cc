/*
 * Adds client headers to each request: a fixed platform, the app version and device token when
 * those settable fields are non-null, and a User-Agent from http.agent.
 */
package com.evrinex.data.di.module.interceptors

import okhttp3.Interceptor
import okhttp3.Response

internal class ClientHeadersInterceptor : Interceptor {

    var clientAppVersion: String? = null
    var androidId: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        builder.addHeader("Evrinex-Data-Client-Device-Platform", "Android")
        clientAppVersion?.let {
            builder.addHeader("Evrinex-Data-Client-App-Version", it)
        }
        androidId?.let {
            builder.addHeader("Evrinex-Data-Client-Device-Token", it)
        }

        // Failures while adding User-Agent are swallowed, so the request still proceeds; an unset
        // property falls back to Android.
        runCatching {
            builder.addHeader(
                "User-Agent",
                System.getProperty("http.agent") ?: "Android"
            )
        }
        return chain.proceed(builder.build())
    }
}
