package thumbor

import com.squareup.pollexor.Thumbor

/**
 * The app's Thumbor endpoint (the backend's base URL + "thumbor/"): image() starts the options of
 * one resized image URL, unsigned, as pollexor builds it.
 */
class ThumborConfig private constructor(private val thumbor: Thumbor) {

    /**
     * Each call starts a new builder, so the options of one image never carry over to the next.
     */
    fun image(source: String): ThumborOptions = ThumborOptions(thumbor.buildImage(source))

    companion object {
        // Static so Java callers can call ThumborConfig.create directly.
        @JvmStatic
        fun create(baseUrl: String): ThumborConfig = ThumborConfig(Thumbor.create(baseUrl))
    }
}
