package com.evrinex.data.di.module

class BaseUrlBridge(private var storedBaseUrl: String?) {

    var baseUrl: String
        get() = storedBaseUrl ?: ""
        set(newUrl) {
            storedBaseUrl = newUrl
        }
}
