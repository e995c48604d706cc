/*
 * Copies an InputStream to an OutputStream in chunks until read returns -1 and returns the total
 * byte count; neither stream is closed.
 */
package app.io

import java.io.InputStream
import java.io.OutputStream

fun InputStream.copy(out: OutputStream, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    val buffer = ByteArray(bufferSize)
    var bytesCopied = 0L

    var bytes = read(buffer)
    while (bytes >= 0) {
        out.write(buffer, 0, bytes)
        bytesCopied += bytes
        bytes = read(buffer)
    }

    return bytesCopied
}
