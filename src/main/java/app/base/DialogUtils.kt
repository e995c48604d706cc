/*
 * Top-level helpers that show two dialogs. The first is an image pager fragment that gets its
 * start position and image list through a Bundle. The second is an alert whose positive button
 * opens the system app-details settings screen for the calling app.
 */
package app.base

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.FragmentManager

import java.util.ArrayList

fun showImagePager(
    fragmentManager: FragmentManager?,
    position: Int,
    images: ArrayList<String>,
    listener: ((Int) -> Unit)?,
) {
    // When the fragment manager is null nothing happens, so no pager is shown and the listener is
    // never attached.
    fragmentManager?.let { manager ->
        ImageViewerDialog().apply {
            arguments = Bundle().apply {
                putInt("image_position_extra", position)
                putStringArrayList("image_list_extra", images)
            }
            setOnDismissCallback(listener)
        }.show(manager, "fragment_image_pager")
    }
}

fun showAlertDialog(
    context: Context,
    alertText: String,
    positiveLabel: String,
    negativeLabel: String
) {
    val dialog = AlertDialog.Builder(context)
    dialog.setMessage(alertText)
        .setPositiveButton(
            positiveLabel
        ) { _, _ ->
            Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // The package URI points the settings screen at this app's own details page, while
                // the negative button only closes the alert.
                data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(this)
            }
        }.setNegativeButton(
            negativeLabel
        ) { dialogInterface: DialogInterface, _ ->
            dialogInterface.dismiss()
        }
    dialog.create().show()
}
