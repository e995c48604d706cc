/*
 * Small Context helpers for copying plain text to the system clipboard, loading a tinted drawable
 * and showing a long toast.
 */
package app.extensions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

fun Context.copyToClipboard(text: CharSequence) {
    // The safe cast means that a missing clipboard service makes the copy do nothing.
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    val clip = ClipData.newPlainText("Clipboard", text)
    clipboard?.setPrimaryClip(clip)
}

fun Context.tintedDrawable(@DrawableRes drawableRes: Int, tint: Int): Drawable? {
    // mutate lets the tint apply to this drawable without changing others that share its resource
    // state.
    return ContextCompat.getDrawable(this, drawableRes)
        ?.mutate()
        ?.apply { setTint(tint) }
}

fun showToast(context: Context?, message: String?) {
    // Null, empty or whitespace-only messages show nothing, so "  " is skipped.
    if (context == null || message.isNullOrBlank()) return
    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}

/** [showToast] called on the context. */
@JvmName("showToastOn")
fun Context.showToast(message: String?) = showToast(this, message)
