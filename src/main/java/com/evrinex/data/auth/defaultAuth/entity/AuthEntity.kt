/*
 * Serializable default sign-in request body: refresh token, grant type, optional credentials.
 */
package com.evrinex.data.auth.defaultAuth.entity

import java.io.Serializable

data class AuthEntity(
    val refresh_token: String,
    val grant_type: String,
    val username: String?,
    val password: String?
) : Serializable
