package app.search2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.deeplink.createTintedIconLayers
import app.deeplink.dpToPx
import app.deeplink.mutateStrokeFill
import app.deeplink.setFill
import app.deeplink.setStroke2
import com.melaleuca.android.R
import com.evrinex.core.config.model.Configuration
import com.evrinex.core.search.model.SearchResultUserTask
import com.evrinex.core.task.model.Status
import com.evrinex.core.task.model.Workflow
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView

/**
 * Binder responsible for binding task status related drawables and button text onto views.
 *
 * Holds all status-specific lookups (drawables, color parsing, translations, configuration)
 * behind lazy properties so they are only resolved once and only when actually needed.
 */
class TaskStatusBinder(
    private val context: Context,
    private val configurationManager: ConfigurationsManager,
    private val translationsManager: TranslationsManager
) {

    // region Lazy heavy lookups

    private val configuration: Configuration? by lazy {
        configurationManager.configuration
    }

    private val secondaryColor: Int by lazy {
        // When the configured colorSecondary value is present it is parsed as a color string. The
        // brand resource color is used when the value or any step before it is null, or when the
        // text cannot be read as a color.
        configuration?.config?.parameters?.colorSecondary?.value
            ?.let { runCatching { Color.parseColor(it) }.getOrNull() }
            ?: ContextCompat.getColor(context, R.color.brand_secondary)
    }

    /**
     * Same rule as secondaryColor: a readable configured value wins, and the resource color
     * applies when it is absent or unreadable.
     */
    private val successColor: Int by lazy {
        configuration?.config?.parameters?.colorSuccess?.value
            ?.let { runCatching { Color.parseColor(it) }.getOrNull() }
            ?: ContextCompat.getColor(context, R.color.success_color)
    }

    private val roundedBackground: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.rounded_background_corner_16)
    }

    private val viewLabel: String? by lazy {
        translationsManager.getTranslationValueByKey(R.string.button_view)
    }

    private val continueLabel: String? by lazy {
        translationsManager.getTranslationValueByKey(R.string.button_continue)
    }

    private val inProgressDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_status_chip_draft)
    }
    private val completedDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_status_chip_done)
    }
    private val defaultDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_status_chip_rejected)
    }
    /**
     * This is mutated once and then reused as the base layer for every status icon this binder
     * builds.
     */
    private val baseDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_status_chip_base)?.mutate()
    }
    private val backgroundColor: Int by lazy {
        ContextCompat.getColor(context, R.color.default_app_background)
    }
    private val grayColor: Int by lazy {
        ContextCompat.getColor(context, R.color.gray_color_opacity_80)
    }

    // endregion

    /**
     * Binds the task status icon and the action button background/text onto
     * the provided views based on [searchResultUserTask]'s status and workflow transitions.
     */
    fun bindTaskStatus(
        searchResultUserTask: SearchResultUserTask, taskStatusImageView: ImageView,
        taskStatusIconContainer: RelativeLayout,
        transitionButton: TranslatableCompatTextView
    ) {
        // A fresh drawable is loaded on every bind, so each button gets its own filled background
        // instead of sharing one across all bound rows.
        val btnBackground =
            ContextCompat.getDrawable(context, R.drawable.rounded_background_corner_16)
        val userTask = searchResultUserTask.userTask
        btnBackground?.mutate()
        mutateStrokeFill(btnBackground, secondaryColor, dpToPx(1))
        // Outlined background: secondary-colored stroke over a white fill
        val outlinedBackground =
            ContextCompat.getDrawable(context, R.drawable.rounded_background_corner_16)?.mutate()
        outlinedBackground.setStroke2(secondaryColor, dpToPx(1))
        outlinedBackground.setFill(Color.WHITE)
        var drawable: LayerDrawable? = null
        when (userTask?.status) {
            Status.AVAILABLE -> {
                // An available task offers a filled start button only when the START transition is
                // allowed. Otherwise it falls back to the outlined view button.
                if (userTask.workflowTransitions.contains(Workflow.START)) {
                    userTask.task?.actionTitles?.let { actionTitles ->
                        for (title in actionTitles) {
                            // If no action title has the key "start", the button keeps whatever
                            // text it had from an earlier bind. If several match, the last one
                            // wins.
                            if (title.key == "start") {
                                transitionButton.text = title.value
                            }
                        }
                    }
                    transitionButton.background = btnBackground
                    transitionButton.setTextColor(Color.WHITE)
                } else {
                    // outlinedBackground is loaded on every bind, so each button given the
                    // outlined style has its own drawable and state.
                    transitionButton.background = outlinedBackground
                    transitionButton.setTextColor(secondaryColor)
                    transitionButton.text = viewLabel
                }
                // Available tasks show no icon, and the container is hidden below as well.
                drawable = null
            }

            Status.IN_PROGRESS -> {
                // mutate() keeps the tint applied by createTintedIconLayers off the drawable state
                // cached for the same resource elsewhere in the app.
                drawable = inProgressDrawable?.mutate()?.let {
                    createTintedIconLayers(
                        context, baseDrawable, it, backgroundColor, secondaryColor
                    )
                }
                transitionButton.background = btnBackground
                transitionButton.setTextColor(Color.WHITE)
                transitionButton.text = continueLabel
            }

            Status.COMPLETED -> {
                drawable = completedDrawable?.mutate()?.let {
                    createTintedIconLayers(
                        context, baseDrawable, it, successColor, Color.WHITE
                    )
                }
                transitionButton.background = outlinedBackground
                transitionButton.setTextColor(secondaryColor)
                transitionButton.text = viewLabel
            }

            else -> {
                // Any other status, including a null task or status, gets the gray icon and the
                // outlined view button.
                drawable = defaultDrawable?.mutate()?.let {
                    createTintedIconLayers(
                        context, baseDrawable, it, backgroundColor, grayColor
                    )
                }
                transitionButton.background = outlinedBackground
                transitionButton.setTextColor(secondaryColor)
                transitionButton.text = viewLabel
            }
        }

        // The icon is hidden only for AVAILABLE. A null status falls into the visible default
        // case.
        taskStatusIconContainer.visibility =
            if (userTask?.status == Status.AVAILABLE) {
                View.GONE
            } else {
                View.VISIBLE
            }
        // The drawable is always set, even when null, which clears any icon left over from a
        // previous bind.
        taskStatusImageView.setImageDrawable(drawable)
    }

}
