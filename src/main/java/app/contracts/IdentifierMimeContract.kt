/*
 * Passes the input Intent through unchanged as the launch intent and records its
 * contract_identifier and mime_type_extra string extras. When a result arrives, it copies those
 * values onto the returned data intent, so the caller receives them alongside the result code.
 * State lives on the instance between the two calls.
 */
package app.contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

class IdentifierMimeContract : ActivityResultContract<Intent, ActivityResult>() {
    private var contractIdentifier: String? = null
    private var mimeType: String? = null

    override fun createIntent(context: Context, input: Intent): Intent {
        contractIdentifier = input.getStringExtra("contract_identifier")
        mimeType = input.getStringExtra("mime_type_extra")
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?) =
        ActivityResult(resultCode, intent).apply {
            intent?.putExtra("contract_identifier", contractIdentifier)
            intent?.putExtra("mime_type_extra", mimeType)
        }
}
