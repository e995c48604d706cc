/*
 * Loads remote images into ImageViews with Picasso, either through a Thumbor resize URL built on
 * the app's base URL or directly from the source. Each function takes the Thumbor path only when
 * width and height are both positive and skipThumbor is false; otherwise it loads the source as
 * given, centre-cropped to fit the view.
 */
package com.evrinex.evrinex.core.common.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.evrinex.evrinex.RWApplication
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import app.deeplink.UrlProvider
import app.listeners.ImageLoadCallback
import thumbor.ThumborConfig
import thumbor.ThumborOptions
import java.net.URLEncoder

fun loadResizedImageWithCallback(
    source: String?,
    imageView: ImageView,
    width: Int,
    height: Int,
    callback: ImageLoadCallback,
    skipThumbor: Boolean = false
) {
    if ((width > 0 && height > 0) && !skipThumbor) {
        var thumbor =
            ThumborConfig.create(UrlProvider().getBaseUrl(RWApplication.getAppContext()) + "thumbor/")
        // Clearing the drawable first keeps a recycled view from showing its old image while the
        // resized one loads.
        imageView.setImageDrawable(null)

        source?.let {
            val url = thumbor.image(it).resize(width, height).build()

            Picasso.get()
                .load(url)
                .into(imageView, callback)
            // Returning here keeps the onError below for the null-source case alone.
            return
        }
        callback.onError(Exception())
    } else {

        // fit defers the request until the view has been measured and scales the image to its
        // bounds.
        Picasso.get()
            .load(source)
            .fit()
            .centerCrop()
            .into(imageView, callback)
    }
}

/**
 * Chooses its path the same way as the overload above, with the placeholder shown while either
 * request loads; skipThumbor has no default here.
 */
fun loadResizedImageWithCallback(
    source: String?,
    imageView: ImageView,
    width: Int,
    height: Int,
    placeholder: Drawable,
    callback: ImageLoadCallback,
    skipThumbor: Boolean
) {
    if ((width > 0 && height > 0) && !skipThumbor) {
        var thumbor =
            ThumborConfig.create(UrlProvider().getBaseUrl(RWApplication.getAppContext()) + "thumbor/")
        imageView.setImageDrawable(null)

        // Unlike the overload above, a null source here neither loads nor calls back. The
        // direct-load branch passes the callback to Picasso.
        source?.let {
            val url = thumbor.image(it).resize(width, height).build()

            Picasso.get()
                .load(url)
                .placeholder(placeholder)
                .into(imageView, callback)
        }
    } else {

        Picasso.get()
            .load(source)
            .placeholder(placeholder)
            .fit()
            .centerCrop()
            .into(imageView, callback)
    }
}

/**
 * Loads the image through Thumbor; if that fails, falls back to loading the source directly.
 */
fun loadThumborImage(
    source: String?,
    imageView: ImageView,
    width: Int,
    height: Int,
    fit: Boolean = true,
    skipThumbor: Boolean = false
) {
    if ((width > 0 && height > 0) && !skipThumbor) {
        var thumbor =
            ThumborConfig.create(UrlProvider().getBaseUrl(RWApplication.getAppContext()) + "thumbor/")
        imageView.setImageDrawable(null)

        // A null source in this branch loads nothing and leaves the view cleared.
        source?.let {
            // The source is URL-encoded before it is handed to the Thumbor builder; the fallback
            // below loads it unencoded.
            val encode = URLEncoder.encode(it, "UTF-8")
            encode?.let {
                val url = thumbor.image(it).resize(width, height)
                    .cropMode(ThumborOptions.CropMode.ADAPTIVE).build()

                val requestCreator = Picasso.get()
                    .load(url)

                // RequestCreator calls change and return the same builder, so their results need
                // not be kept.
                if (fit) {
                    requestCreator.fit().centerCrop()
                }

                requestCreator
                    .into(imageView, object : Callback {
                        override fun onSuccess() {
                            imageView.background = null
                        }

                        // The background is cleared on success and failure alike. On failure the
                        // raw source is loaded with the same fit setting and no callback, so a
                        // second failure goes unreported.
                        override fun onError(e: Exception?) {
                            imageView.background = null

                            val requestCreator = Picasso.get()
                                .load(source)

                            if (fit) {
                                requestCreator.fit().centerCrop()
                            }

                            requestCreator
                                .into(imageView)
                        }
                    })
            }
        }
    } else {
        val requestCreator = Picasso.get()
            .load(source)

        if (fit) {
            requestCreator.fit().centerCrop()
        }

        requestCreator
            .into(imageView)
    }
}

/** [loadThumborImage] with the image URL as receiver. */
fun String?.loadThumborImage(target: ImageView, width: Int, height: Int, fit: Boolean = true) =
    loadThumborImage(this, target, width, height, fit)
