/*
 * Copies a core Auth into the AuthEntity passed to defaultSignIn.
 */
package com.evrinex.data.auth.defaultAuth.entity

import com.evrinex.core.auth.defaultAuth.model.Auth

internal fun Auth.toEntity(): AuthEntity {
    return AuthEntity(refreshToken, grantType, userName, password)
}
