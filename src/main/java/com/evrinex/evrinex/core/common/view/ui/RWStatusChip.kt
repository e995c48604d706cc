/*
 * Renders a task status as a colored chip that inflates its own layout, then restyles the icon,
 * title color, chip background and a white backing layer whenever setStatus is called. Colors come
 * from the remote configuration parameters, each passed through resolveColor together with a local
 * color resource. They are read lazily, so nothing touches the configuration until the first
 * styling call. setTitle and setStatusLabel both write the same title view, so whichever runs last
 * decides the text. setStatus changes only colors and visibility, never the text.
 */
package com.evrinex.evrinex.core.common.view.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.melaleuca.android.R
import com.evrinex.core.task.model.Status
import com.evrinex.data.config.manager.ConfigurationsManager
import app.ui.binding.StatusChipBinding2
import app.deeplink.dpToPx
import app.deeplink.resolveColor
import app.deeplink.setFill
import app.deeplink.mutateStrokeFill
import app.deeplink.setStroke
import app.deeplink.srcAtopColorFilter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Suppress("MagicNumber")
class RWStatusChip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Koin's inject resolves the manager lazily, on the first read of this property, and that read
     * happens only through parameters.
     */
    private val configurationsManager: ConfigurationsManager by inject()
    /**
     * Lazy, so the configuration is read once, at the first color lookup; a configuration loaded
     * or changed after that is never seen by this chip. A null at any level of the chain makes
     * every parameter null.
     */
    private val parameters by lazy { configurationsManager.configuration?.config?.parameters }

    /**
     * Inflating with this as the parent attaches the chip layout directly under this
     * RelativeLayout during construction, so the binding's views exist before any setter runs.
     */
    private var binding = StatusChipBinding2.inflate(LayoutInflater.from(context), this)

    /**
     * Drawables are fetched once per chip, at construction. Each setStatus branch calls mutate
     * before setting a color filter, so the tint stays on this chip's copy and does not spread to
     * other users of the same resource. A null drawable passes null to setImageDrawable, which
     * clears the icon.
     */
    private val drawableAvailable = ContextCompat.getDrawable(context, R.drawable.ic_status_chip_available)
    private val drawableDraft = ContextCompat.getDrawable(context, R.drawable.ic_status_chip_draft)
    private val drawableInReview = ContextCompat.getDrawable(context, R.drawable.ic_status_chip_in_review)
    private val drawableCompleted = ContextCompat.getDrawable(context, R.drawable.ic_status_chip_completed)
    private val drawableRejected = ContextCompat.getDrawable(context, R.drawable.ic_status_chip_rejected)

    /**
     * Each color is computed on first use and kept for the chip's lifetime. For warning, success
     * and error, the 100 shade fills the background, the 600 shade colors the text and the base
     * shade tints the icon.
     */
    private val brandSecondary by lazy { parameters?.colorSecondary.resolveColor(context, R.color.secondary500) }
    private val colorSuccess by lazy { parameters?.colorSuccess.resolveColor(context, R.color.success500) }
    private val colorError by lazy { parameters?.colorError.resolveColor(context, R.color.error500) }
    private val colorWarning by lazy { parameters?.colorWarning.resolveColor(context, R.color.warning500) }
    private val secondary100 by lazy { parameters?.colorSecondaryP100.resolveColor(context, R.color.secondary100) }
    private val warning100 by lazy { parameters?.colorWarning100.resolveColor(context, R.color.warning100) }
    private val error100 by lazy { parameters?.colorError100.resolveColor(context, R.color.error100) }
    private val success100 by lazy { parameters?.colorSuccess100.resolveColor(context, R.color.success100) }
    private val secondary200 by lazy { parameters?.colorSecondaryP200.resolveColor(context, R.color.secondary200) }
    private val warning600 by lazy { parameters?.colorWarning600.resolveColor(context, R.color.warning600) }
    private val error600 by lazy { parameters?.colorError600.resolveColor(context, R.color.error600) }
    private val success600 by lazy { parameters?.colorSuccess600.resolveColor(context, R.color.success600) }
    /**
     * Neutral shades come straight from resources, not from the configuration; only the FAILED
     * branch uses them.
     */
    private val n100 by lazy { ContextCompat.getColor(context, R.color.n100) }
    private val n500 by lazy { ContextCompat.getColor(context, R.color.n500) }

    fun setTitle(text: String) {
        binding.titleText.text = text
    }

    /**
     * Each branch sets the same four things in the same order: icon tint, text color, chip
     * background and white backing visibility. Every status except UNKNOWN therefore fully
     * overwrites the previous styling.
     */
    fun setStatus(status: Status) {
        when (status) {
            Status.DRAFT, Status.IN_PROGRESS -> {
                binding.icon.setImageDrawable(drawableDraft?.mutate()?.apply { colorFilter = brandSecondary.srcAtopColorFilter() })
                binding.titleText.setTextColor(brandSecondary)
                binding.chipLayout.background.mutateStrokeFill(secondary100, 0)
                binding.whiteBackground.visibility = View.GONE
            }
            // Unlike the other branches, this one styles the background with separate fill and
            // stroke calls, giving a secondary200 stroke of width dpToPx(1) instead of a 100-shade
            // fill.
            Status.AVAILABLE, Status.NEW -> {
                binding.icon.setImageDrawable(drawableAvailable?.mutate()?.apply { colorFilter = brandSecondary.srcAtopColorFilter() })
                binding.titleText.setTextColor(brandSecondary)
                binding.chipLayout.background.setFill(android.R.color.transparent)
                binding.chipLayout.background.setStroke(secondary200, dpToPx(1))
                binding.whiteBackground.visibility = View.GONE
            }
            Status.IN_REVIEW -> {
                binding.icon.setImageDrawable(drawableInReview?.mutate()?.apply { colorFilter = colorWarning.srcAtopColorFilter() })
                binding.titleText.setTextColor(warning600)
                binding.chipLayout.background.mutateStrokeFill(warning100, 0)
                binding.whiteBackground.visibility = View.GONE
            }
            Status.COMPLETED, Status.APPROVED -> {
                binding.icon.setImageDrawable(drawableCompleted?.mutate()?.apply { colorFilter = colorSuccess.srcAtopColorFilter() })
                binding.titleText.setTextColor(success600)
                binding.chipLayout.background.mutateStrokeFill(success100, 0)
                // The white backing layer is visible for COMPLETED, APPROVED, REJECTED and FAILED,
                // and gone for the other styled statuses.
                binding.whiteBackground.visibility = View.VISIBLE
            }
            Status.REJECTED -> {
                binding.icon.setImageDrawable(drawableRejected?.mutate()?.apply { colorFilter = colorError.srcAtopColorFilter() })
                binding.titleText.setTextColor(error600)
                binding.chipLayout.background.mutateStrokeFill(error100, 0)
                binding.whiteBackground.visibility = View.VISIBLE
            }
            Status.FAILED -> {
                // FAILED reuses the rejected icon but tints it with the neutral n500 instead of
                // the error color.
                binding.icon.setImageDrawable(drawableRejected?.mutate()?.apply { colorFilter = n500.srcAtopColorFilter() })
                binding.titleText.setTextColor(n500)
                binding.chipLayout.background.mutateStrokeFill(n100, 0)
                binding.whiteBackground.visibility = View.VISIBLE
            }
            // UNKNOWN changes nothing, so the chip keeps whatever the previous setStatus call
            // applied, or the layout defaults if there was none.
            Status.UNKNOWN -> {}
        }
    }

    /**
     * Maps each status to a string resource and hands it to setTranslatedText on the title.
     * COMPLETED and APPROVED share one label, and IN_REVIEW shows the pending label.
     */
    fun setStatusLabel(status: Status) {
        binding.titleText.setTranslatedText(
            when (status) {
                Status.AVAILABLE -> R.string.label_status_available
                Status.NEW -> R.string.label_new
                Status.DRAFT -> R.string.label_draft
                Status.IN_PROGRESS -> R.string.label_status_in_progress
                Status.IN_REVIEW -> R.string.label_pending
                Status.COMPLETED, Status.APPROVED -> R.string.label_successful
                Status.REJECTED -> R.string.label_withheld
                Status.FAILED -> R.string.label_unsuccessful
                // This return exits setStatusLabel itself, not just the when, so UNKNOWN leaves
                // the current title text untouched.
                Status.UNKNOWN -> return
            },
            -1,
        )
    }
}
