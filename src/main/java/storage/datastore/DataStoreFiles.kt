/*
 * Builds the path datastore/fileName inside the application context's files directory.
 */
package storage.datastore

import android.content.Context
import java.io.File

fun Context.getDataStoreFile(fileName: String): File =
    File(applicationContext.filesDir, "datastore/$fileName")
