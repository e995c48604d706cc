/*
 * Formats a file error message as the file path, adding " -> other" and ": reason" when each is
 * present, e.g. "a.txt -> b.txt: exists".
 */
package app.io

import java.io.File

internal fun message(
    file: File,
    other: File?,
    reason: String?
): String = buildMessage(file, other, reason)

private fun buildMessage(
    file: File,
    other: File?,
    reason: String?
): String {
    val sb = StringBuilder(file.toString())
    if (other != null) {
        sb.append(" -> $other")
    }
    if (reason != null) {
        sb.append(": $reason")
    }
    return sb.toString()
}
