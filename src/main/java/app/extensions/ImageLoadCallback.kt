package app.extensions

import com.squareup.picasso.Callback

/**
 * Reports success only; failures end the chain silently.
 */
class ImageLoadCallback(
    private val onSuccess: (() -> Unit)?
) : Callback {
    override fun onSuccess() {
        onSuccess?.invoke()
    }

    override fun onError(e: Exception?) {
        // Errors of the fallback load are ignored.
    }
}
