package app.listeners

import com.squareup.picasso.Callback

/** Hears how an image load ended; each side does nothing unless overridden. */
interface ImageLoadCallback : Callback {
    override fun onSuccess() {}

    /**
     * Load errors are dropped unless a caller overrides this.
     */
    override fun onError(e: Exception) {}
}
