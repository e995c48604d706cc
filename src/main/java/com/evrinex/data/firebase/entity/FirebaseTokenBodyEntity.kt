/*
 * Holds a Firebase token for requests and maps it to FirebaseTokenBody.
 */
package com.evrinex.data.firebase.entity

import com.evrinex.core.firebase.model.FirebaseTokenBody

data class FirebaseTokenBodyEntity(

    var firebaseToken: String? = null
) {
    fun toModel() = FirebaseTokenBody(
        token = firebaseToken
    )
}
