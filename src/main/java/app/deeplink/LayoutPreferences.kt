/*
 * Stores one integer layout mode in its own preferences file, keyed by the file's name, and reads
 * 2 when nothing has been saved.
 */
package app.deeplink

import android.content.Context

class LayoutPreferences(context: Context) {
    companion object {
        private const val PREF_FILE_NAME = "dl_layout_utils"
        private const val PREF_LAYOUT_MODE_KEY = PREF_FILE_NAME
    }

    private val prefs = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE)
    private val editor = prefs.edit()

    var layoutMode: Int
        get() = prefs.getInt(PREF_LAYOUT_MODE_KEY, 2)
        set(value) {
            editor.putInt(PREF_LAYOUT_MODE_KEY, value).commit()
        }
}
