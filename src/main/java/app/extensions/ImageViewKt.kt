package app.extensions

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import thumbor.ThumborConfig
import thumbor.ThumborOptions
import java.io.File
import java.net.URLEncoder

/**
 * Private helpers
 */
private fun buildRequest(
    url: String?,
    placeholder: Drawable?,
    centerCropFit: Boolean
): RequestCreator {
    // The placeholder is used as the error image, not as a loading placeholder.
    return Picasso.get().load(url).apply {
        placeholder?.let { error(it) }
        if (centerCropFit) fit().centerCrop()
    }
}

/** Load and scale a local file to the current view bounds (center crop, only downscale). */
fun ImageView.loadFile(file: File) {
    // Uses the current view size, so it should run after layout, when width and height are
    // non-zero.
    Picasso.get()
        .load(file)
        .resize(width, height)
        .centerCrop()
        .onlyScaleDown()
        .into(this)
}

/**
 * Load with primary + fallback and optional success callback.
 */
fun ImageView.loadImage(
    primaryUrl: String?,
    fallbackUrl: String?,
    placeholder: Drawable?,
    centerCropFit: Boolean,
    onSuccess: (() -> Unit)?
) {
    val targetCb = object : Callback {
        override fun onSuccess() {
            onSuccess?.invoke()
        }
        // Without a fallback, a failed primary load never calls onSuccess.
        override fun onError(e: Exception?) {
            if (fallbackUrl != null) {
                // Load the fallback and report its success
                buildRequest(fallbackUrl, placeholder, centerCropFit)
                    .into(this@loadImage, ImageLoadCallback(onSuccess))
            }
        }
    }

    buildRequest(primaryUrl, placeholder, centerCropFit)
        .into(this@loadImage, targetCb)
}

/**
 * Build a Thumbor-aware URL and load, with optional callback.
 * Uses the size from the layout params. If it is not a fixed size, uses the raw URL directly.
 */
fun ImageView.loadThumbnail(
    rawUrl: String?,
    thumbor: ThumborConfig,
    placeholder: Drawable? = null,
    centerCropFit: Boolean = true,
    mode: ThumborOptions.CropMode? = ThumborOptions.CropMode.ADAPTIVE,
    onSuccess: (() -> Unit)? = null
) {
    if (rawUrl.isNullOrBlank()) return

    // Only fixed pixel sizes are positive; MATCH_PARENT and WRAP_CONTENT are negative and fall
    // through to the raw URL.
    val w = layoutParams.width
    val h = layoutParams.height
    val url =
        if (w > 0 && h > 0) {
            // The source URL is percent-encoded so it fits as one part of the Thumbor URL.
            thumbor.image(URLEncoder.encode(rawUrl, "UTF-8"))
                .resize(w, h)
                .apply { if (mode != null) cropMode(mode) }
                .build()
        } else {
            rawUrl
        }

    // The raw URL is the fallback. When no thumbnail was built it is loaded a second time after a
    // failure.
    loadImage(url, rawUrl, placeholder, centerCropFit, onSuccess)
}

/** Tint helper that clears tint when null. */
fun ImageView.setTint(color: Int?) {
    // A null color passes a null tint list, which removes the tint.
    ImageViewCompat.setImageTintList(
        this,
        color?.let { ColorStateList.valueOf(it) }
    )
}
