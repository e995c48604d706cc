/*
 * Checks that the app's RequestMultiplePermissionsContract turns a result Intent, built with the
 * platform contract's extra keys, into a map from permission to granted.
 */
package contract

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RequestMultiplePermissionsContractTest {

    @Test
    fun parseResultPairsEachPermissionWithItsGrantAndGivesEmptyOnCancel() {
        val contract = RequestMultiplePermissionsContract()
        val data = Intent()
            .putExtra(RequestMultiplePermissions.EXTRA_PERMISSIONS, arrayOf("A", "B"))
            .putExtra(
                RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS,
                intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED)
            )

        // Permissions and grant results pair by index: A with PERMISSION_GRANTED gives true, and B
        // with PERMISSION_DENIED gives false.
        assertEquals(mapOf("A" to true, "B" to false), contract.parseResult(Activity.RESULT_OK, data))
        // The same Intent with RESULT_CANCELED yields an empty map, so the result code decides
        // before the extras are read.
        assertEquals(emptyMap<String, Boolean>(), contract.parseResult(Activity.RESULT_CANCELED, data))
    }
}
