/*
 * Shared base for reward view holders. Each subclass implements bindReward, and bindProgress
 * paints a circular indicator, its percent label and a completion icon from one RewardItem. It
 * uses the colors from indicatorColor, trackColor and completeColor.
 */
package app.reward

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.content.WidgetViewHolder
import app.extensions.setTint
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.evrinex.core.widget.model.RewardItem

abstract class BaseRewardHolder(
    itemView: View
) : WidgetViewHolder(itemView) {

    abstract fun bindReward(data: RewardItem)

    /**
     * The colors are set again on every call. This matters because the received branch below
     * switches the indicator to the complete color, and a recycled holder must not keep it.
     */
    fun bindProgress(progress: CircularProgressIndicator, tvProgress: TextView, ivComplete: ImageView, data: RewardItem) {
        progress.setIndicatorColor(indicatorColor())
        progress.trackColor = trackColor()
        // Null progress zeroes the bar and hides the label. For example, 40 sets the bar to 40 and
        // shows "40%".
        when (val percent = data.progress) {
            null -> {
                progress.progress = 0
                tvProgress.visibility = View.GONE
            }
            in 0..100 -> {
                val progressText = "$percent%"
                progress.progress = percent
                tvProgress.visibility = View.VISIBLE
                tvProgress.text = progressText
            }
        }
        // This runs after the progress branch, so a received reward always ends with a full bar in
        // the complete color, no label and the tinted complete icon. Otherwise the icon is hidden.
        if (data.received) {
            progress.setIndicatorColor(completeColor())
            progress.progress = 100
            tvProgress.visibility = View.GONE
            ivComplete.setTint(completeColor())
            ivComplete.visibility = View.VISIBLE
        } else {
            ivComplete.visibility = View.GONE
        }
    }

}
