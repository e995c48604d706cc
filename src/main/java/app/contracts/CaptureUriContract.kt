/*
 * Launches an intent with the configured action and passes the input Uri as
 * MediaStore.EXTRA_OUTPUT. It reports a pair of (resultCode was RESULT_OK, that Uri). The Uri is
 * kept in mutable state between createIntent and parseResult, so the same instance must create the
 * intent before parsing the result.
 */
package app.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

class CaptureUriContract (private val action: String) : ActivityResultContract<Uri, Pair<Boolean, Uri>>() {
    override fun createIntent(context: Context, input: Uri) = captureIntent(context, input)
    override fun getSynchronousResult(context: Context, input: Uri) = handleSync(context, input)
    private var mediaUri: Uri = Uri.EMPTY
    private fun captureIntent(context: Context, input: Uri): Intent {
        // The data intent returned to parseResult is ignored, so this stored Uri is the only way
        // the result learns where the output was written.
        mediaUri = input
        return Intent(action).apply { putExtra(MediaStore.EXTRA_OUTPUT, input) }
    }
    /**
     * Returning null means no synchronous result, so the activity is launched on every call.
     */
    private fun handleSync(context: Context, input: Uri): ActivityResultContract.SynchronousResult<Pair<Boolean, Uri>>? = null
    /**
     * If createIntent has not set mediaUri on this instance, the result is reported as not successful with Uri.EMPTY.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) = (resultCode == Activity.RESULT_OK && mediaUri != Uri.EMPTY) to mediaUri
}
