/*
 * Loads cover images and folder thumbnails into ImageViews through Picasso, asking a Thumbor
 * server for a resized copy when it can, and composes the results into shaped, bordered bitmaps.
 * showCover and showThumbnail cancel any pending load for the view, show a border placeholder,
 * then load. The Picasso callback reads the loaded bitmap back from the view and hands it to
 * applyThumborCover or applyFolderBackground. Those mask it with composeCover and store the result
 * in bitmapCache under the URL that was loaded, so later calls for that URL skip the network.
 * Shape and border bitmaps are rendered lazily from resources, once per instance.
 */
package app.torvovia.ui3

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.view.Gravity
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import app.extensions.ColorUtils
import app.extensions.darkenColor
import app.extensions.tintedDrawable
import com.squareup.picasso.Callback
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.melaleuca.android.R
import com.squareup.picasso.Picasso
import com.squareup.pollexor.Thumbor
import com.squareup.pollexor.ThumborUrlBuilder
import db.DocumentKind
import java.net.URLEncoder
import app.config.ColorScheme

class DlCoverLoader(
    private val thumbor: Thumbor,
    private val context: Context,
    val colorScheme: ColorScheme
) {
    /**
     * Keyed by the URL actually loaded (the Thumbor URL when one was built, else the raw URL), so
     * one source at two sizes gives two entries; nothing here ever removes an entry.
     */
    private val bitmapCache: MutableMap<String, Bitmap> = mutableMapOf()
    /**
     * Written only by applyFolderBackground, at the same time as bitmapCache, and holds the tinted
     * folder background for that URL.
     */
    private val drawableCache: MutableMap<String, Drawable> = mutableMapOf()
    /**
     * Used as the size when a caller passes no width or height, and as the bitmap size when
     * drawableToBitmap gets no drawable.
     */
    private val maxIconSize by lazy {
        context.resources.getDimensionPixelSize(R.dimen.dl_icon_max_size)
    }
    private val folderShape by lazy {
        drawableToBitmap(ContextCompat.getDrawable(context, R.drawable.ic_dl_folder_shape))
    }
    private val folderBorder by lazy {
        drawableToBitmap(ContextCompat.getDrawable(context, R.drawable.ic_dl_folder_border))
    }
    /**
     * Kept as a Drawable because it is set as a view background; it is mutated before tinting so
     * the tint stays off other drawables from the same resource.
     */
    private val folderBackground by lazy {
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_dl_folder_bg)?.mutate()
        drawable?.setTint(colorScheme.primaryColor)
        drawable
    }
    private val documentShape by lazy {
        drawableToBitmap(ContextCompat.getDrawable(context, R.drawable.ic_dl_document_cover_shape))
    }
    private val documentBorder by lazy {
        drawableToBitmap(ContextCompat.getDrawable(context, R.drawable.ic_dl_document_cover_border))
    }
    private val videoShape by lazy {
        drawableToBitmap(ContextCompat.getDrawable(context, R.drawable.ic_dl_video_cover_shape))
    }
    private val videoBorder by lazy {
        drawableToBitmap(ContextCompat.getDrawable(context, R.drawable.ic_dl_video_cover_border))
    }
    val scriptDrawable by lazy {
        createScriptPlaceholder()
    }

    /**
     * Cancelling first stops an earlier load for a reused view from landing after this call has
     * set the view. A null kind is treated as IMAGE.
     */
    fun showCover(url: String?, coverView: ImageView, kind: DocumentKind?, width: Int? = null, height: Int? = null) {
        Picasso.get().cancelRequest(coverView)
        if (kind == DocumentKind.SCRIPT) {
            coverView.scaleType = ImageView.ScaleType.CENTER_CROP
            coverView.setImageDrawable(scriptDrawable)
            return
        }
        val actualKind = kind ?: DocumentKind.IMAGE
        if (url.isNullOrBlank()) {
            // For IMAGE the border is null, so this clears the view.
            coverView.setImageBitmap(getCoverBorder(actualKind))
        } else {
            coverView.scaleType =
                if (actualKind == DocumentKind.IMAGE) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
            // Only images get Thumbor fit-in, so the whole picture stays inside the box; other
            // kinds get a plain resize and are masked to a shape later.
            val mode = if (actualKind == DocumentKind.IMAGE) ThumborUrlBuilder.FitInStyle.ADAPTIVE else null
            val actualWidth = width ?: maxIconSize
            val actualHeight = height ?: maxIconSize
            val thumborUrl = buildThumborUrl(url, actualWidth, actualHeight, mode)
            val actualUrl = thumborUrl ?: url

            if (bitmapCache.containsKey(actualUrl)) {
                coverView.setImageBitmap(bitmapCache[actualUrl])
            } else {
                coverView.setImageBitmap(getCoverBorder(actualKind))
                // Picasso resizes on the device only when Thumbor was skipped; for example a width
                // of 0 makes buildThumborUrl return null, so fit is true.
                val fit = thumborUrl == null
                loadWithPicasso(actualUrl, coverView, fit) {
                    applyThumborCover(actualKind, actualUrl, coverView, it)
                }
            }
        }
    }

    fun showThumbnail(url: String, coverView: ImageView, width: Int? = null, height: Int? = null) {
        Picasso.get().cancelRequest(coverView)
        if (url.isBlank()) {
            coverView.background = folderBackground
            coverView.setImageBitmap(folderBorder)
            return
        }
        coverView.scaleType = ImageView.ScaleType.CENTER_CROP
        val actualWidth = width ?: maxIconSize
        val actualHeight = height ?: maxIconSize
        val thumborUrl = buildThumborUrl(url, actualWidth, actualHeight)
        val actualUrl = thumborUrl ?: url

        if (bitmapCache.containsKey(actualUrl)) {
            coverView.setImageBitmap(bitmapCache[actualUrl])
            // A new drawable from constantState, mutated, lets this view's background change
            // without touching the cached one. A URL cached only by showCover has no drawableCache
            // entry, and then the background is cleared.
            val drawable = drawableCache[actualUrl]?.constantState?.newDrawable()
            coverView.background = drawable?.mutate()
        } else {
            coverView.background = folderBackground
            coverView.setImageBitmap(folderBorder)
            loadWithPicasso(actualUrl, coverView, thumborUrl == null) {
                applyFolderBackground(coverView, actualUrl, it)
            }
        }
    }

    /**
     * Builds a rounded bubble in the accent color with a tail layer at its bottom-end corner,
     * wrapped in a ripple at 10% alpha. The bubble is inset from the end by half the tail size, so
     * the tail overhangs its edge: with a 96 px tail, the bubble stops 48 px short of the end.
     */
    fun createPreviewBackground(): Drawable {
        val cornerSizePx = context.resources.getDimension(R.dimen.radius_24)
        val shapeAppearanceModel = ShapeAppearanceModel.Builder()
            .setAllCornerSizes(cornerSizePx)
            .build()
        val tailDrawable =
            context.tintedDrawable(R.drawable.ic_dl_preview_tail_32dp, colorScheme.accentColor)
        val bubbleBackground = MaterialShapeDrawable(shapeAppearanceModel).apply {
            fillColor = ColorStateList.valueOf(colorScheme.accentColor)
        }
        val tailSize = context.resources.getDimensionPixelSize(R.dimen.dimen_32)
        val tailOffset = tailSize / 2
        val layerDrawable = LayerDrawable(arrayOf(bubbleBackground, tailDrawable)).apply {
            setLayerGravity(1, Gravity.BOTTOM or Gravity.END)
            setLayerInsetEnd(0, tailOffset)
            setLayerSize(1, tailSize, tailSize)
        }
        return RippleDrawable(
            ColorStateList.valueOf(ColorUtils.withAlpha(colorScheme.rippleColor, 0.1f)),
            layerDrawable, null
        )
    }

    /**
     * IMAGE has no border. VIDEO uses the video assets, and every other kind uses the document
     * ones.
     */
    private fun getCoverBorder(kind: DocumentKind): Bitmap? = when (kind) {
        DocumentKind.IMAGE -> null
        DocumentKind.VIDEO -> videoBorder
        else -> documentBorder
    }

    private fun getCoverShape(kind: DocumentKind): Bitmap? = when (kind) {
        DocumentKind.IMAGE -> null
        DocumentKind.VIDEO -> videoShape
        else -> documentShape
    }

    /**
     * A top-left pixel with alpha below 25 (of 255) marks the image as transparent and gives
     * onPrimaryColor. Otherwise the palette's dominant color is used, or onPrimaryColor if the
     * palette finds none, then passed through darkenColor with 0.9. If getPixel throws, the result
     * is null, which counts as not transparent.
     */
    private fun chooseTintColor(bitmap: Bitmap): Int {
        val isTransparent =
            runCatching { Color.alpha(bitmap.getPixel(0, 0)) < 25 }.getOrNull()
        return if (isTransparent != true) {
            val palette = Palette.Builder(bitmap).generate()
            val color = palette.getDominantColor(colorScheme.onPrimaryColor)
            color.darkenColor(0.9f)
        } else {
            colorScheme.onPrimaryColor
        }
    }

    /**
     * Returns null, meaning load the raw URL, for URLs ending in gif or svg (case ignored) and for
     * sizes of zero or less. The whole source URL is percent-encoded before it goes to Thumbor; if
     * encoding fails, the raw URL is used.
     */
    private fun buildThumborUrl(
        url: String,
        width: Int,
        height: Int,
        mode: ThumborUrlBuilder.FitInStyle? = null
    ): String? {
        if (url.endsWith("gif", true)) return null
        if (url.endsWith("svg", true)) return null
        if (width <= 0) return null
        if (height <= 0) return null
        val safeUrl = runCatching { URLEncoder.encode(url, "UTF-8") }.getOrNull() ?: url
        return thumbor.buildImage(safeUrl).resize(width, height).apply {
            if (mode != null) {
                fitIn(mode)
            }
        }.toUrl()
    }

    private fun loadWithPicasso(
        url: String,
        coverView: ImageView,
        fit: Boolean,
        callback: (Bitmap) -> Unit
    ) {
        // noPlaceholder keeps the border bitmap already set on the view until the image arrives,
        // and noFade shows the image with no fade-in.
        val creator = Picasso.get().load(url).noFade().noPlaceholder()
        if (fit) {
            // fit waits for the view to be laid out and scales the image down to its size, keeping
            // the whole image.
            creator.fit().centerInside()
        }
        creator
            .into(
                coverView,
                CoverLoadCallback(callback, coverView)
            )
    }

    /**
     * IMAGE has no shape or border, so it returns here without caching; images keep the bitmap
     * Picasso drew and are loaded again on every call.
     */
    private fun applyThumborCover(kind: DocumentKind, url: String, coverView: ImageView, bitmap: Bitmap) {
        val shape = getCoverShape(kind)
        val borderBitmap = getCoverBorder(kind)

        // Both shape and border are needed to compose the cover.
        if (shape == null || borderBitmap == null) return

        val maskedBorderedCover = composeCover(bitmap, shape, borderBitmap)
        bitmapCache[url] = maskedBorderedCover
        coverView.setImageBitmap(maskedBorderedCover)
    }

    /**
     * If the folder background resource is missing, nothing happens and Picasso's bitmap stays as
     * loaded. Otherwise the background is tinted from the loaded bitmap, and the folder shape is
     * filled with primaryColor before the cover is drawn into it.
     */
    private fun applyFolderBackground(view: ImageView, url: String, bm: Bitmap) {
        folderBackground?.constantState?.newDrawable()?.mutate()?.let {
            it.setTint(chooseTintColor(bm))
            view.background = it

            val maskedBorderedCover = composeCover(bm, folderShape, folderBorder, colorScheme.primaryColor)
            bitmapCache[url] = maskedBorderedCover
            drawableCache[url] = it
            view.setImageBitmap(maskedBorderedCover)
        }
    }

    /**
     * Stretches the cover to exactly the shape's size (a 400x400 cover on a 120x90 shape becomes
     * 120x90), then draws the shape. An optional tint recolors the shape's pixels but keeps its
     * alpha. SRC_ATOP paints the cover only where the shape has pixels, and the border is drawn
     * last over everything at the origin, unscaled.
     */
    private fun composeCover(
        cover: Bitmap,
        shape: Bitmap,
        border: Bitmap,
        tintColor: Int? = null
    ): Bitmap {
        val height = shape.height
        val scaledBitmap = Bitmap.createScaledBitmap(cover, shape.width, height, true)
        val composedBitmap = Bitmap.createBitmap(
            scaledBitmap.width,
            scaledBitmap.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(composedBitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
        }
        canvas.drawBitmap(shape, 0f, 0f, paint)

        if (tintColor != null) {
            canvas.drawColor(tintColor, PorterDuff.Mode.SRC_IN)
        }

        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        canvas.drawBitmap(scaledBitmap, 0f, 0f, paint)
        // The mode goes back to SRC_OVER so the border is drawn normally on top and not clipped to
        // the shape.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        canvas.drawBitmap(border, 0f, 0f, paint)
        return composedBitmap
    }

    /**
     * A null drawable gives a blank maxIconSize square.
     */
    private fun drawableToBitmap(drawable: Drawable?): Bitmap {
        val bitmap =
            Bitmap.createBitmap(
                drawable?.intrinsicWidth ?: maxIconSize,
                drawable?.intrinsicHeight ?: maxIconSize,
                Bitmap.Config.ARGB_8888
            )
        val canvas = Canvas(bitmap)
        drawable?.setBounds(0, 0, canvas.width, canvas.height)
        drawable?.draw(canvas)
        return bitmap
    }

    /**
     * Stacks the script background, tinted primary, under a subject icon tinted onPrimary. The
     * icon layer is centered and sized scriptSize wide and iconSize tall.
     */
    private fun createScriptPlaceholder(): Drawable {
        val scriptSize =
            context.resources.getDimensionPixelSize(R.dimen.dimen_64)
        val iconSize = context.resources.getDimensionPixelSize(R.dimen.dimen_48)
        val scriptBackground =
            context.tintedDrawable(R.drawable.ic_dl_sales_script_120dp, colorScheme.primaryColor)
        val scriptIcon =
            context.tintedDrawable(R.drawable.ic_round_subject_20dp, colorScheme.onPrimaryColor)
        val layerDrawable = LayerDrawable(arrayOf(scriptBackground, scriptIcon)).apply {
            setLayerGravity(1, Gravity.CENTER)
            setLayerSize(1, scriptSize, iconSize)
        }
        return layerDrawable
    }

    /**
     * Errors are ignored, so a failed load leaves the border placeholder in place.
     */
    class CoverLoadCallback(
        private val callback: (Bitmap) -> Unit,
        private val view: ImageView
    ) : Callback {

        override fun onError(e: Exception?) {}

        override fun onSuccess() {
            // Reads the bitmap back from the view that Picasso just filled. The view's drawable
            // must be a BitmapDrawable, or this cast throws.
            val drawable = view.drawable as BitmapDrawable
            val bitmap = drawable.bitmap
            callback(bitmap)
        }
    }
}
