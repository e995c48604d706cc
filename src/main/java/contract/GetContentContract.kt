/*
 * Opens the system picker for openable content of the MIME type given as input, and returns the
 * chosen Uri. It returns null when the result is not OK or carries no data.
 */
package contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult

open class GetContentContract : ActivityResultContract<String, Uri?>() {
    override fun createIntent(context: Context, input: String): Intent {
        return createGetContentIntent(context, input)
    }

    override fun getSynchronousResult(context: Context, input: String): SynchronousResult<Uri?>? {
        return resolveGetContentResult(context, input)
    }

    /**
     * Open so that subclasses can adjust the intent. parseResult is final, so every subclass reads
     * the result the same way.
     */
    open fun createGetContentIntent(context: Context, input: String): Intent =
        Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(input)

    /**
     * Returning null means the picker is always launched, never answered without it.
     */
    fun resolveGetContentResult(context: Context, input: String): SynchronousResult<Uri?>? = null

    final override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        // A cancelled result yields null even if an intent came back.
        return intent.takeIf { resultCode == Activity.RESULT_OK }?.data
    }
}
