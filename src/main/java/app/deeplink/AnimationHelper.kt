package app.deeplink

import android.widget.ImageView

/**
 * Shows a reward cover: the loaded picture is blurred like the level dialog's cover and faded in.
 */
class AnimationHelper(private val blurHelper: BlurHelper) {

    fun animateCover(cover: ImageView, radius: Float, heightPercent: Float, widthPercent: Float) {
        // Blurred before the fade starts so the sharp picture never shows; the fade lasts 250 ms.
        blurHelper.blurImage(cover, radius, heightPercent, widthPercent)
        cover.alpha = 0f
        cover.animate().alpha(1f).setDuration(250L).start()
    }
}
