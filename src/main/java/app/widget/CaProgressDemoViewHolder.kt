/*
 * Renders one progress attribute card with a title, an HTML description, a "progress/target"
 * count, a horizontal progress bar and a state icon. bindCaProgressDemo reads the widget's
 * float-or-int target and progress values and turns whole numbers into Int so they format without
 * decimals. It then colours the count, caps the bar at the target, and picks the achieved or
 * not-achieved icon and stroke. Holders are reused, so the icon background alpha and the colour
 * filter are reset before either branch changes them.
 */
package app.widget

import android.graphics.PorterDuff
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import app.deeplink.DrawableStyles
import app.deeplink.formatCount
import app.content.WidgetViewHolder
import app.ui.binding.AttributeItemBinding
import com.melaleuca.android.R
import com.evrinex.core.widget.model.Widget
import com.evrinex.data.translate.manager.utils.TranslationsUtil
import com.evrinex.evrinex.core.common.utils.loadThumborImage

class CaProgressDemoViewHolder(
    itemView: View,
    private val fullscreenContainer: ViewGroup,
    private val activity: FragmentActivity,
) : WidgetViewHolder(itemView) {

    private val binding = AttributeItemBinding.bind(itemView)

    fun bindCaProgressDemo(widget: Widget.CAProgressDemoWidget) {
        val data = widget.data
        val descriptionHtml = widget.descriptionHtml

        with(binding) {
            val context = itemView.context
            titleText.text = widget.title

            loadDataToWebView(descriptionWebView,
                descriptionContainer,
                descriptionHtml,
                activity,
                fullscreenContainer
            )

            // The name label is hidden for a null or blank title but still receives the text.
            attrName.isVisible = !widget.title.isNullOrBlank()
            attrName.text = widget.title

            // TARGET
            val attrTarget = data.targetDataAttributeValueFloat ?: data.targetDataAttributeValueInt
            val attrProgress =
                data.progressDataAttributeValueFloat ?: data.progressDataAttributeValueInt

            // A whole-number value becomes Int, so 5.0 formats as 5 while 2.5 keeps its fraction.
            // The same rule is applied to progress below.
            val targetValue: Number = when {
                attrTarget.toFloat() % 1f == 0f -> attrTarget.toInt()
                else -> attrTarget
            }

            // PROGRESS VALUE
            val progressValue: Number = when {
                attrProgress.toFloat() % 1f == 0f -> attrProgress.toInt()
                else -> attrProgress
            }

            // Positive progress is drawn in n500 once it reaches or passes the target and in n900
            // before that, so 3 of 10 is n900 and 10 of 10 is n500. Zero or negative progress is
            // shown as a literal "0" in n500.
            val progressVal = when {
                progressValue.toFloat() > 0f -> SpannableString(progressValue.formatCount()).apply {
                    if (progressValue.toFloat() >= targetValue.toFloat()) {
                        setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(context, R.color.n500)),
                            0,
                            length,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                    } else {
                        setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(context, R.color.n900)),
                            0,
                            length,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                    }
                }

                else -> {
                    SpannableString("0").apply {
                        setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(context, R.color.n500)),
                            0,
                            length,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                    }
                }
            }

            binding.progressValue.text = progressVal

            // This is the suffix appended to the count. When both values are positive it is
            // "/target" in n500, giving for example "3/10". When the target's integer part is 0
            // and the progress's integer part is negative, it is the formatted progress in n900.
            // Otherwise it is empty and nothing is appended.
            val progressTarget = when {
                progressValue.toFloat() > 0f && targetValue.toFloat() > 0f -> {

                    SpannableString("/${targetValue.formatCount()}").apply {
                        setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(context, R.color.n500)),
                            0,
                            length,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                    }
                }

                targetValue.toInt() == 0 && progressValue.toInt() < 0 -> {
                    SpannableString(progressValue.formatCount()).apply {
                        setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(context, R.color.n900)),
                            0,
                            length,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                    }
                }

                else -> {
                    SpannableString("")
                }
            }

            if (progressTarget.isNotBlank()) {
                binding.progressValue.append(progressTarget)
            }

            // The bar appears only under the same both-positive rule as the "/target" suffix.
            binding.progressBar.isVisible = progressValue.toFloat() > 0f && targetValue.toFloat() > 0f
            val tintedDrawable = DrawableStyles.createTintedLayers(neutralColor())
            binding.progressBar.progressDrawable = tintedDrawable
            // Max and progress use integer parts, and progress is capped at the target. A target
            // of 10 with progress 12 fills the bar at 10, and a target of 7.8 gives max 7.
            binding.progressBar.max = targetValue.toInt()
            binding.progressBar.progress = 0
            if (targetValue.toInt() >= progressValue.toInt()) {
                binding.progressBar.progress = progressValue.toInt()
            } else {
                binding.progressBar.progress = targetValue.toInt()
            }

            // Rotating the bar by 180 degrees makes it fill from the right in right-to-left
            // layouts.
            if (TranslationsUtil.isSystemRTL) {
                binding.progressBar.rotation = 180f
            }

            // mutate() gives this view its own drawable state, so the alpha and stroke set below
            // don't change other views that share the drawable. Alpha and the colour filter are
            // reset because a previous bind on this reused holder may have changed them.
            attrIconContainer.background.mutate()
            attrIconContainer.background.alpha = 255
            attrIcon.clearColorFilter()

            // An achieved goal uses the achieved icon, or a star tinted in the primary colour,
            // with a 2dp primary stroke at full opacity. Otherwise the card uses the regular icon
            // or a neutral-tinted star, a neutral stroke and a background alpha of 33 out of 255.
            if (data.progressGoalAchieved) {
                if (data.dataAttributeIconAchieved != null) {
                    loadThumborImage(
                        data.dataAttributeIconAchieved?.url,
                        attrIcon,
                        attrIcon.layoutParams.width,
                        attrIcon.layoutParams.height
                    )
                } else {
                    // fallback icon when no image is set
                    attrIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_small))
                    attrIcon.setColorFilter(primaryColor(), PorterDuff.Mode.SRC_ATOP)
                }
                DrawableStyles.setStroke2(attrIconContainer.background, primaryColor(), DrawableStyles.dpToPx(2))
            } else {
                if (data.dataAttributeIcon != null) {
                    loadThumborImage(
                        data.dataAttributeIcon?.url,
                        attrIcon,
                        attrIcon.layoutParams.width,
                        attrIcon.layoutParams.height
                    )
                } else {
                    // fallback icon when no image is set
                    attrIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_small))
                    attrIcon.setColorFilter(neutralColor(), PorterDuff.Mode.SRC_ATOP)
                }
                attrIconContainer.background.alpha = 33

                DrawableStyles.setStroke2(attrIconContainer.background, neutralColor(), DrawableStyles.dpToPx(2))
            }
        }

    }
}
