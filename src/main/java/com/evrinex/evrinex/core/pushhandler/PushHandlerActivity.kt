/*
 * Receives a tapped push notification, reports it as read and routes the user on, closing itself
 * each time. Both onCreate and onNewIntent pass their intent to handlePush, which parses the
 * push_data JSON extra and marks the notification read by its statUuid. When this activity is the
 * root of its task, or no user is signed in, it restarts at InitialActivity; otherwise the
 * navigator handles the extras.
 */
package com.evrinex.evrinex.core.pushhandler

import android.content.Intent
import android.os.Bundle
import app.base2.BaseActivity
import app.deeplink.fromJsonOrNull
import app.push.MarkPushAsReadViewModel
import com.google.gson.Gson
import com.evrinex.data.firebase.entity.CommonFirebaseResponse
import com.evrinex.evrinex.core.config.presentation.InitialActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class PushHandlerActivity : BaseActivity() {

    private val viewModel: MarkPushAsReadViewModel by viewModel()
    private val gson = Gson()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handlePush(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handlePush(intent)
    }

    private fun handlePush(intent: Intent?) {
        val pushDataJson = intent?.extras?.getString("push_data")
        val firebaseResponse = gson.fromJsonOrNull(pushDataJson, CommonFirebaseResponse::class.java)
        // A null parse result or a blank statUuid skips marking, but routing still happens.
        firebaseResponse?.statUuid?.takeIf { it.isNotBlank() }?.let {
            viewModel.markAsRead(it)
        }

        if (isTaskRoot || userDataManager.currentUser == null) {
            openInitialScreen()
        } else {
            navigator.handlePush(intent?.extras)
        }

        finish()
    }

    private fun openInitialScreen() {
        val intent = Intent(this, InitialActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        val bundle = this.intent?.extras
        bundle?.let { intent.putExtras(it) }
        startActivity(intent)
    }
}
