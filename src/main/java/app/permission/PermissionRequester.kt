/*
 * Requests runtime permissions through an activity-result launcher and reports whether all were
 * granted. Callers chain withPermissions, which adds each group's non-null strings to a pending
 * list, then launch, which stores the callback and starts the request. The result is reduced to
 * one Boolean, then the pending list and callback are cleared. Construct it before its activity or
 * fragment starts, as registerForActivityResult requires.
 */
package app.permission

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import contract.RequestMultiplePermissionsContract

class PermissionRequester {

    private val pendingPermissions = mutableListOf<String>()
    private var callback: ((Boolean) -> Unit)? = null

    private val launcher : ActivityResultLauncher<Array<String>>

    constructor(activity: ComponentActivity) {
        launcher = activity.registerForActivityResult(RequestMultiplePermissionsContract(), ::onActivityResult)
    }

    constructor(fragment: Fragment) {
        launcher = fragment.registerForActivityResult(RequestMultiplePermissionsContract(), ::onFragmentResult)
    }

    private fun onActivityResult(result: Map<String, @JvmSuppressWildcards Boolean>) = handleResult(result)
    private fun onFragmentResult(result: Map<String, @JvmSuppressWildcards Boolean>) = handleResult(result)

    private fun reset() {
        pendingPermissions.clear()
        this.callback = null
    }

    private fun launchRequest() {
        launcher.launch(pendingPermissions.toTypedArray())
    }

    private fun handleResult(result: Map<String, Boolean>) {
        callback?.let { callback ->
            // An empty result counts as granted
            val granted = result.all { it.value }
            callback(granted)
        }
        // Reset runs even without a callback, so each request starts from an empty pending list.
        reset()
    }

    fun launch(callback: ((Boolean) -> Unit)? = null) {
        this.callback = callback
        launchRequest()
    }

    fun withPermissions(vararg permissions: PermissionGroup): PermissionRequester {
        val context = mutableListOf<String>()
        permissions.forEach { permissionGroup ->
            context.addAll(permissionGroup.permissions.filterNotNull())
        }
        // Repeated calls append and keep duplicates until a result arrives and resets the list.
        this.pendingPermissions.addAll(context)
        return this
    }
}
