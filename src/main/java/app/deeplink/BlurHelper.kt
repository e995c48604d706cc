package app.deeplink

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import kotlin.math.roundToInt

/**
 * Blurs the picture an ImageView shows: the centred part of widthPercent by heightPercent is
 * box-blurred with the given radius and shown in place of the original.
 */
class BlurHelper {

    fun blurImage(imageView: ImageView, radius: Float, heightPercent: Float, widthPercent: Float) {
        // Only a loaded bitmap can be blurred; anything else is left as it is.
        val source = (imageView.drawable as? BitmapDrawable)?.bitmap ?: return
        // Percent of each side, kept between 1 and the full size: e.g. width 200 at 50 gives 100,
        // cut from x 50.
        val width = (source.width * widthPercent / 100f).roundToInt().coerceIn(1, source.width)
        val height = (source.height * heightPercent / 100f).roundToInt().coerceIn(1, source.height)
        val part = Bitmap.createBitmap(source, (source.width - width) / 2, (source.height - height) / 2, width, height)
        // A radius below one half rounds to zero and is raised to one, so each pixel always
        // averages with neighbours.
        imageView.setImageBitmap(boxBlur(part, radius.roundToInt().coerceAtLeast(1)))
    }

    private fun boxBlur(bitmap: Bitmap, radius: Int): Bitmap {
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        // Rows first, then columns: the second pass treats the image as w lines of h pixels one
        // row apart.
        val horizontal = blurPass(pixels, w, h, radius, 1, w)
        val both = blurPass(horizontal, h, w, radius, w, 1)
        return Bitmap.createBitmap(both, w, h, Bitmap.Config.ARGB_8888)
    }

    // One averaging pass along lines of length `length`; step moves along a line, lineStep to the next line.
    private fun blurPass(src: IntArray, length: Int, lines: Int, radius: Int, step: Int, lineStep: Int): IntArray {
        val out = IntArray(src.size)
        for (line in 0 until lines) {
            val base = line * lineStep
            for (i in 0 until length) {
                var a = 0; var r = 0; var g = 0; var b = 0; var n = 0
                // Near an edge only existing pixels count, so n shrinks, e.g. radius 2 at i 0
                // averages 3 pixels.
                for (k in (i - radius).coerceAtLeast(0)..(i + radius).coerceAtMost(length - 1)) {
                    val c = src[base + k * step]
                    // ushr reads alpha unsigned; shr with masking takes each colour channel.
                    a += c ushr 24; r += (c shr 16) and 0xFF; g += (c shr 8) and 0xFF; b += c and 0xFF; n++
                }
                out[base + i * step] = ((a / n) shl 24) or ((r / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
        return out
    }
}
