package contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

/**
 * Passes the input [Intent] through unchanged and wraps the result code and
 * returned data in an [ActivityResult].
 */
class CommunityDetailsContract : ActivityResultContract<Intent, ActivityResult>() {

    override fun createIntent(context: Context, input: Intent): Intent {
        return createPassthroughIntent(context, input)
    }

    /**
     * The result code is kept as is, including cancel, so callers must check it themselves.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }

    /**
     * The caller builds the whole intent; nothing is added here.
     */
    fun createPassthroughIntent(context: Context, input: Intent): Intent = input

    companion object
}
