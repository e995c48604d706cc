/*
 * Hides a TextView for null or blank text, otherwise shows it.
 */
package app.extensions

import android.view.View
import android.widget.TextView

fun TextView.setTextOrHide(text: String?) {
    visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
    setText(text)
}
