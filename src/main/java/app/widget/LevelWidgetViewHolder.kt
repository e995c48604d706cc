/*
 * Binds a level-progress widget: a segmented bar with one colored segment per level, top and next
 * level titles, "done/end term" counters, and an optional HTML description in a web view. The
 * next-level bar's maximum is fixed at 100 in init so percentage values can be set on it directly.
 * Level colors come from each level's color string, falling back to the holder's default color.
 */
package app.widget

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import androidx.fragment.app.FragmentActivity
import app.content.WidgetViewHolder
import app.deeplink.createTintedLayers
import app.ui.binding.LevelProgressBinding2
import com.evrinex.core.widget.model.Widget
import com.evrinex.data.translate.manager.utils.TranslationsUtil

class LevelWidgetViewHolder(
    itemView: View,
    private val fullscreenContainer: ViewGroup,
    private val activity: FragmentActivity
) : WidgetViewHolder(itemView) {

    private val binding = LevelProgressBinding2.bind(itemView)

    init {
        // Setting it once here lets the percents value below be used as progress without scaling.
        binding.nextLevelProgressBar.max = 100
    }

    fun bindLevelWidget(levelWidget: Widget.LevelWidget) {
        val levelWidgetData = levelWidget.data
        val description = levelWidget.descriptionHtml
        val levels = levelWidgetData.levels

        binding.levelTitle.text = levelWidget.title
        if (description == null) {
            // Clears the web view so a recycled row does not keep a previous description.
            binding.descriptionWebView.loadUrl("about:blank")
        }
        description?.let {
            loadDataToWebView(binding.descriptionWebView,
                binding.descriptionContainer,
                description,
                activity,
                fullscreenContainer
            )
        }
        // With no levels, the progress bars, level titles and counters are left as they were.
        levels?.let {
            // One color per level in order; a level without a color uses the default color.
            val colors = IntArray(levels.size) { index ->
                val color = levels[index].color
                if (color != null) {
                    color.toColorInt()
                } else {
                    getDefaultColor()
                }
            }
            // A finished level counts as full; for levels [finished, 40 percent] this gives [100f,
            // 40f].
            val progresses = FloatArray(levels.size) { index ->
                if (levels[index].finished) {
                    100f
                } else {
                    levels[index].percents.toFloat()
                }
            }
            binding.segmentedProgressBar.setColors(colors)
            binding.segmentedProgressBar.setProgresses(progresses)
            // In right-to-left layouts the bar is switched to RTL mode and rotated 180 degrees so
            // segments fill from the right.
            if (TranslationsUtil.isSystemRTL) {
                binding.segmentedProgressBar.setRTL(true)
                binding.segmentedProgressBar.rotation = 180f
            }
            binding.topLevelTitle.text = levelWidgetData.topLevel?.title

            levelWidgetData.nextLevel?.let {
                // The same color tints both the next-level progress drawable and its title text.
                val nextLevelColor = it.color?.toColorInt() ?: getDefaultColor()
                binding.nextLevelProgressBar.progressDrawable = createTintedLayers(nextLevelColor)
                binding.nextLevelTitle.setTextColor(nextLevelColor)
                binding.nextLevelTitle.text = it.title
            }

            levelWidgetData.topLevelProgress?.let {
                binding.topLevelProgressCount.text =
                    "${it.done}/${it.end} ${it.term}"
            }

            levelWidgetData.nextLevelProgress?.let {
                binding.nextLevelProgressCount.text =
                    "${it.done}/${it.end} ${it.term}"
                binding.nextLevelProgressBar.progress = it.percents
            }
        }
    }
}
