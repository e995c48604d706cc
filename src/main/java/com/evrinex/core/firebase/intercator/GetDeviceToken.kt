/*
 * Turns Firebase Messaging's callback-based token request into a suspend call that resumes when
 * the task completes.
 */
package com.evrinex.core.firebase.intercator

import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class GetDeviceToken {

    suspend fun execute(): String? {
        return suspendCoroutine { cont ->
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                val token = if (task.isSuccessful) {
                    task.result?.toString()
                } else {
                    // A failed or cancelled task yields null rather than throwing.
                    null
                }
                cont.resume(token)
            }
        }
    }
}
