package app.content

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import app.deeplink.DrawableStyles
import app.deeplink.formatWithSpaces
import com.melaleuca.android.R
import com.evrinex.data.translate.manager.utils.TranslationsUtil

/**
 * Utility for formatting spannable text in progress indicators.
 *
 * Applies color spans for primary and secondary texts, and styles the progress bar
 * based on progress values.
 *
 * - Primary text: the progress value in a dark color.
 * - Secondary text: shows "/target", or the negative value when there is no target.
 * - Progress bar: styled with the given color and mirrored for RTL if applicable.
 */
interface SpannableFormatter {

    /**
     * The formatting functions live in a companion object so they are called without an instance.
     */
    abstract class Helpers {

        companion object {
            fun formatPrimaryText(
                formatter: SpannableFormatter,
                context: Context,
                progress: Float,
                rate: Float
            ): SpannableString {
                // The whole formatted progress value is colored n900.
                return SpannableString(progress.formatWithSpaces()).apply {
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.n900)),
                        0, length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
            }

            fun formatSecondaryText(
                formatter: SpannableFormatter,
                context: Context,
                progress: Float,
                rate: Float
            ): SpannableString {
                // A positive rate shows "/rate" in n500. A zero rate with negative progress shows
                // the progress itself in n900. Any other combination gives an empty string.
                return when {
                    rate > 0 -> SpannableString("/${rate.formatWithSpaces()}").apply {
                        setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(context, R.color.n500)),
                            0, length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                    }

                    rate == 0f && progress < 0 -> SpannableString(progress.formatWithSpaces()).apply {
                        setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(context, R.color.n900)),
                            0, length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                    }

                    else -> SpannableString("")
                }
            }

            fun styleProgressBar(
                formatter: SpannableFormatter,
                progressBar: ProgressBar,
                progress: Float,
                rate: Float,
                progressColor: Int
            ) {
                val drawable = DrawableStyles.createTintedLayers(progressColor)
                progressBar.progressDrawable = drawable

                // The rate is truncated to an int to become the bar maximum, e.g. 99.9 gives 99.
                val target = rate.toInt()
                progressBar.max = target
                progressBar.progress = 0

                // Progress above the rate is capped at the target, e.g. progress 150 with rate 100
                // sets the bar to 100.
                if (rate >= progress) {
                    progressBar.progress = progress.toInt()
                } else {
                    progressBar.progress = target
                }

                // Mirror progress for RTL layouts
                if (TranslationsUtil.isSystemRTL) progressBar.rotation = 180f
            }
        }
    }
}
