/*
 * Lists the Android permission strings requested for each feature, one sealed object per request.
 */
package app.permission

import android.Manifest
import android.os.Build

// Null entries stand for permissions that are not requested on the running SDK
sealed class PermissionGroup(val permissions: Array<String?>) {

    /**
     * Each array is built once, when its object is first accessed, so the SDK checks below run
     * then.
     */
    object PostNotificationsPermission : PermissionGroup(arrayOf(Manifest.permission.POST_NOTIFICATIONS))

    object ReadContactsPermission : PermissionGroup(arrayOf(Manifest.permission.READ_CONTACTS))

    object ReadStoragePermission  : PermissionGroup(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))

    /**
     * On API 29 and above the storage entry is null, so once PermissionRequester drops nulls only
     * camera and microphone are requested.
     */
    object CameraMicrophonePermission : PermissionGroup(arrayOf(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) null  else Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO
    ))

    object CameraStoragePermission : PermissionGroup(arrayOf(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) null  else Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA,
    ))

    object WriteStoragePermission : PermissionGroup(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
}
