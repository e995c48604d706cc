/*
 * Sends a file as an OkHttp request body and reports upload progress to a callback as an integer
 * percentage on the main thread. The content length is the file size, and the content type is the
 * MIME string, or null if that string does not parse.
 */
package com.evrinex.data.upload.refactor.entity

import android.os.Handler
import android.os.Looper

import java.io.File

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import okio.BufferedSink

class ProgressBody(
    private val file: File,
    private val mimeType: String,
    private val onProgressChange: (Int) -> Unit
) : RequestBody() {

    override fun contentLength() = file.length()

    override fun contentType(): MediaType? =
        mimeType.toMediaTypeOrNull()

    override fun writeTo(sink: BufferedSink) {

        val fileLength = file.length()
        val buffer = ByteArray(4096)
        var uploaded = 0L

        file.inputStream().use { input ->
            val handler = Handler(Looper.getMainLooper())

            var read: Int
            // Reads the file in chunks of up to 4096 bytes until read returns -1 at end of stream;
            // each chunk is written to the sink after its progress update is queued.
            while (input.read(buffer).also { read = it } != -1) {

                uploaded += read

                // Progress is reported on the main thread as a percentage of the file size
                handler.post {
                    // For example, with a 10000-byte file the first full chunk gives 100 * 4096 /
                    // 10000 = 40. The lambda reads the captured uploaded variable when it runs, so
                    // it can show a later total.
                    onProgressChange(
                        ((100 * uploaded) / fileLength).toInt()
                    )
                }

                sink.write(buffer, 0, read)
            }
        }
    }
}
