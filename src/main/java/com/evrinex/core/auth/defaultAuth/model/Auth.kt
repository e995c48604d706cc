/*
 * Carries the values of one sign-in request in mutable fields; the secondary constructors build
 * common field combinations and leave the rest null.
 */
package com.evrinex.core.auth.defaultAuth.model

data class Auth(
    var refreshToken: String,
    var grantType: String,
    var authCode: String? = null,
    var code: String? = null,
    var accessToken: String? = null,
    var userName: String? = null,
    var password: String? = null,
) {
    /**
     * Sets only refreshToken and grantType; every optional field is null.
     */
    constructor(refreshToken: String, grantType: String) : this(
        refreshToken,
        grantType,
        null,
        null,
        null,
        null,
        null
    )

    constructor(refreshToken: String, grantType: String, username: String, password: String) : this(
        refreshToken,
        grantType,
        accessToken = null,
        code = null,
        authCode = null,
        userName = username,
        password = password
    )

    /**
     * Passes an empty refreshToken because that field cannot be null; only username and password
     * are added.
     */
    constructor(grantType: String, username: String, password: String) : this(
        "",
        grantType,
        accessToken = null,
        code = null,
        authCode = null,
        userName = username,
        password = password
    )
}
