/*
 * Fills a swipeable reward notification row from an NCenterItem.RewardNotification. It tints the
 * type icon with the primary color and loads the reward's own icon from the item's nested data
 * rather than its top-level image. The label, read mark, timestamp and title come from the item.
 * Button colors and texts come from the colorScheme and translationsManager inherited from
 * NCenterVH. Clicks go to this holder, a swipe reports it to the events callback, and resetSwipe
 * calls reset on the swipe layout.
 */
package ncenter.holders

import android.view.View
import app.deeplink.mutateStrokeFill
import app.deeplink.srcAtopColorFilter
import app.ui.binding.RewardNotificationItemBinding
import com.melaleuca.android.R
import com.evrinex.core.ncenter.model.NCenterItem
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import com.evrinex.evrinex.core.ncenter.adapter.vh.NCenterVH
import listeners.EventCallback
import ncenter.adapter.NCenterClick

class RewardNotificationHolder(
    itemView: View,
    nCenterEventsListener: EventCallback,
) : NCenterVH(itemView, nCenterEventsListener) {
    /**
     * A single binding per holder; every bind call writes into these same views.
     */
    private val binding = RewardNotificationItemBinding.bind(itemView)

    /**
     * Listeners are registered once at construction, so binding many rewards through one holder
     * never stacks handlers.
     */
    init {
        binding.run {
            notificationContainer.setOnClickListener(this@RewardNotificationHolder)
            deleteButton.setOnClickListener(this@RewardNotificationHolder)
            markAsReadButton.setOnClickListener(this@RewardNotificationHolder)
        }
    }

    fun bindRewardNotification(data: NCenterItem.RewardNotification) {
        binding.run {
            // The tint is applied on every bind, so the icon matches the current primary color
            // each time the row is shown.
            rewardTypeIcon.setColorFilter(colorScheme.primaryColor().srcAtopColorFilter())
            rewardStatusLabel.text = data.label
            setReadMark(rewardReadMarkIcon, data.readAt)
            setTimeStamp(rewardTimeStamp, data.createdAt)

            rewardContainer.background.mutateStrokeFill(colorScheme.backgroundColor(), 0)
            // The image comes from the reward data's icon field, unlike the other holders, which
            // use the item's image. Its requested size is the icon's declared layout width and
            // height.
            loadThumborImage(
                data.data.icon,
                rewardIcon,
                rewardIcon.layoutParams.width,
                rewardIcon.layoutParams.height,
            )

            // The title is read directly from the reward data with no null-safe access.
            rewardTitle.text = data.data.title

            deleteButton.setBackgroundColor(colorScheme.errorColor())
            deleteButtonText.text = translationsManager.getTranslationValueByKey(R.string.button_delete)
            markAsReadButton.setBackgroundColor(colorScheme.primaryColor())
            markAsReadText.text = translationsManager.getTranslationValueByKey(R.string.button_read)
            // The callback gets this holder, giving the receiver a reference it can use to call
            // resetSwipe.
            binding.swipeLayout.setOnSwipeListener {
                eventsListener.invoke(NCenterClick.ActiveHolderClick(this@RewardNotificationHolder))
            }
        }
    }

    override fun resetSwipe() {
        binding.swipeLayout.reset()
    }
}
