/*
 * Receives a deep link and sends it one of two ways. If the app already has activities below this
 * one and a user is signed in, the link goes to the injected handler. Otherwise the app restarts
 * at its initial screen with the link attached. This activity finishes in both cases.
 */
package com.evrinex.evrinex.core.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.base2.BaseActivity
import com.evrinex.evrinex.core.config.presentation.InitialActivity
import org.koin.android.ext.android.inject
import app.deeplink.DeepLinkHandler2

/**
 * Handle deeplinks
 */
class DeeplinkHandlerActivity : BaseActivity() {
    private val viewModel: DeepLinkHandler2 by inject()

    private fun createInitialIntent(deepLink: String?): Intent {
        return Intent(this, InitialActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            // A null or blank link leaves the intent without data, so the initial screen opens
            // normally.
            val uri = deepLink?.takeUnless { it.isBlank() }
            if (uri != null) {
                data = Uri.parse(uri)
            }
        }
    }

    private fun handleIntent(intent: Intent?) {
        val deeplink = intent?.dataString

        val userData = userDataManager.currentUser

        when {
            // Both conditions are needed: a task root means nothing is running beneath, and
            // without a user the link cannot be served in place.
            !isTaskRoot && userData != null -> {
                viewModel.handleUrl(deeplink)
            }

            else -> {
                launchInitialActivity(deeplink)
            }
        }

        // Called on both paths, so this activity never stays on screen.
        finish()
    }

    private fun launchInitialActivity(deeplink: String?) {
        startActivity(createInitialIntent(deeplink))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
    }
}
