package contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult
import androidx.activity.result.contract.ActivityResultContracts

/**
 * An [ActivityResultContract] to request multiple permissions.
 *
 * This input for this contract is an array of permissions that must be requested. The
 * output is a map of permissions names to whether that permission was granted or denied.
 */
class RequestMultiplePermissionsContract :
    ActivityResultContract<Array<String>, Map<String, Boolean>>() {

    override fun createIntent(context: Context, input: Array<String>): Intent {
        return createPermissionIntent(context, input)
    }

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        return resolvePermissionResult(context, input)
    }

    fun createPermissionIntent(context: Context, input: Array<String>): Intent =
        buildRequestIntent(input)

    /**
     * Returning a non-null result skips launching the permission request entirely.
     */
    fun resolvePermissionResult(
        context: Context,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        // If we have no permissions to request, return an empty map immediately
        if (input.isEmpty()) return SynchronousResult(emptyMap())

        // Only return a synchronous result if all permissions are already granted
        val allGranted = input.all { permission ->
            ContextCompat.checkSelfPermission(
                context,
                permission
            ) == PackageManager.PERMISSION_GRANTED
        }

        // For example ["A", "B"], both granted, gives {A=true, B=true}.
        if (allGranted) {
            return SynchronousResult(input.associate { it to true })
        }

        // If even one permission is missing, the whole array is requested again, including those
        // already granted.
        return null
    }

    /**
     * Cancellation, a missing intent or a missing extra all give an empty map, never null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // If the result was not OK, return an empty map to ensure results are non-null
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        val intentNonNull = intent ?: return emptyMap()
        val permissions: Array<out String> =
            intentNonNull.getStringArrayExtra(
                ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS
            ) ?: return emptyMap()
        val grantResults: IntArray =
            intentNonNull.getIntArrayExtra(
                ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS
            ) ?: return emptyMap()
        // zip stops at the shorter array, so unmatched names or results are dropped. A repeated
        // permission name keeps its last grant value.
        return permissions.toList().zip(
            grantResults.map { it == PackageManager.PERMISSION_GRANTED }
        ).associate { it }
    }

    companion object {
        /**
         * The input array goes into the intent unchanged, under the same extra key that
         * parseResult reads back.
         */
        fun buildRequestIntent(input: Array<String>): Intent {
            return Intent(ActivityResultContracts.RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS)
                .putExtra(
                    ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS,
                    input
                )
        }
    }
}
