/*
 * Builds ready-made Intents for picking content, viewing, sharing text, e-mail and SMS. The e-mail
 * and SMS builders return several alternatives in order: a direct SENDTO intent, a SEND intent
 * whose selector limits handlers to apps that accept the same address, and a plain-text share when
 * a message exists. Callers can try these in turn or offer them together.
 */
package app.util

import android.content.Intent
import android.content.Intent.ACTION_GET_CONTENT
import android.content.Intent.ACTION_SEND
import android.content.Intent.ACTION_SENDTO
import android.content.Intent.ACTION_VIEW
import android.content.Intent.EXTRA_ALLOW_MULTIPLE
import android.content.Intent.EXTRA_EMAIL
import android.content.Intent.EXTRA_MIME_TYPES
import android.content.Intent.EXTRA_TEXT
import android.net.Uri

object FileIntents {
    /**
     * Sets execute as the single recipient in a one-item EXTRA_EMAIL array, and adds body text
     * only when it is given.
     */
    private fun putEmailExtras(intent: Intent, execute: String, mailMessage: String?): Intent {
        intent.apply {
            putExtra(EXTRA_EMAIL, arrayOf(execute))
            mailMessage?.let {
                putExtra(EXTRA_TEXT, mailMessage)
            }
        }
        return intent
    }

    private fun putSmsBody(intent: Intent, smsBody: String?): Intent {
        return intent.apply {
            smsBody?.let {
                putExtra("sms_body", smsBody)
            }
        }
    }

    fun createGetContentIntent(
        mimeTypes: Array<String>? = null, isDocumentSelection: Boolean = false
    ): Intent = Intent(ACTION_GET_CONTENT).apply {
        type = "*/*"
        mimeTypes?.takeIf { it.isNotEmpty() }?.let {
            putExtra(EXTRA_MIME_TYPES, mimeTypes)
        }
        // CATEGORY_OPENABLE limits results to items that can be opened as streams.
        putExtra(EXTRA_ALLOW_MULTIPLE, isDocumentSelection)
        addCategory(Intent.CATEGORY_OPENABLE)
    }

    fun createTextShareIntent(text: String): Intent = Intent(ACTION_SEND).apply {
        putExtra(EXTRA_TEXT, text)
        type = "text/plain"
    }

    fun createViewIntent(
        uri: Uri
    ) = Intent(Intent.ACTION_VIEW).apply {
        // NEW_TASK lets this intent be started from a non-Activity context.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        data = uri
    }

    fun createEmailIntents(execute: String, mailMessage: String?): List<Intent> {
        val cifMailIntent = putEmailExtras(
            Intent(
                ACTION_SENDTO,
                Uri.parse("mailto:")
            ), execute, mailMessage
        )

        val nativeIntent = Intent(ACTION_SEND)

        val nativeMailtoIntent = Intent(ACTION_SENDTO, Uri.parse("mailto:"))

        putEmailExtras(nativeIntent, execute, mailMessage)

        // With a selector set, the system finds handlers through the mailto intent but delivers
        // the SEND intent with its extras.
        nativeIntent.selector = nativeMailtoIntent

        val sharingIntent = mailMessage?.let { text ->
            putEmailExtras(createTextShareIntent(text), execute, text)
        }
        // Yields two intents when mailMessage is null and three otherwise.
        return listOfNotNull(cifMailIntent, nativeIntent, sharingIntent)
    }

    fun createShareIntents(shareData: String, text: String): List<Intent> = listOf(
        Intent(
            ACTION_VIEW,
            Uri.parse(shareData)
        ).apply {
            putExtra(EXTRA_TEXT, text)
        },
        createTextShareIntent(text)
    )

    fun createSmsIntents(execute: String, smsMessage: String?): List<Intent> {
        // The number is embedded in the smsto Uri, while the body travels in the "sms_body" extra.
        val uriSmsTo = Uri.parse("smsto:$execute")
        val cifSmsIntent = putSmsBody(Intent(Intent.ACTION_SENDTO, uriSmsTo), smsMessage)

        val nativeIntent = Intent(ACTION_SEND)

        val nativeMailtoIntent = Intent(ACTION_SENDTO, uriSmsTo)

        putSmsBody(nativeIntent, smsMessage)

        nativeIntent.selector = nativeMailtoIntent

        val sharingIntent = smsMessage?.let { sms ->
            putSmsBody(createTextShareIntent(sms), smsMessage)
        }
        // Yields two intents when smsMessage is null and three otherwise.
        return listOfNotNull(cifSmsIntent, nativeIntent, sharingIntent)
    }
}
