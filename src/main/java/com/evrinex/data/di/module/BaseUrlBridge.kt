package com.evrinex.data.di.module

class BaseUrlBridge(private var storedBaseUrl: String?) {

    var baseUrl: String
        get() = storedBaseUrl ?: ""
        set(newUrl) {
            storedBaseUrl = newUrl
        }
}

/**
 * The backend base URL is a setting: the system property [BASE_URL_PROPERTY], or
 * [DEFAULT_BASE_URL] (the local stand-in) when it is unset.
 */
const val BASE_URL_PROPERTY = "evrinex.baseUrl"
const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/"
