package thumbor

import com.squareup.pollexor.ThumborUrlBuilder

/** The size and crop of one Thumbor image; build() gives its URL. */
class ThumborOptions internal constructor(private val builder: ThumborUrlBuilder) {

    /** How the image fits the size: ADAPTIVE fits it in, turning the box for portrait images. */
    enum class CropMode { NORMAL, ADAPTIVE, FULL }

    /**
     * Returns this same object, so calls chain and all of them edit one builder.
     */
    fun resize(width: Int, height: Int): ThumborOptions = apply { builder.resize(width, height) }

    /**
     * pollexor only accepts fit-in on an image that has been resized, so call resize first. The
     * three modes map one to one.
     */
    fun cropMode(mode: CropMode): ThumborOptions = apply {
        builder.fitIn(
            when (mode) {
                CropMode.NORMAL -> ThumborUrlBuilder.FitInStyle.NORMAL
                CropMode.ADAPTIVE -> ThumborUrlBuilder.FitInStyle.ADAPTIVE
                CropMode.FULL -> ThumborUrlBuilder.FitInStyle.FULL
            }
        )
    }

    fun build(): String = builder.toUrl()
}
