/*
 * Sets an EditText's text, then places the cursor after it.
 */
package app.extensions

import android.widget.EditText

fun EditText.setTextAndMoveCursor(text: String?) {
    setText(text)
    post { moveCursorToEnd() }
}

private fun EditText.moveCursorToEnd() {
    setSelection(length())
}
