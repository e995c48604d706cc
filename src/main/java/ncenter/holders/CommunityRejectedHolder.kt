/*
 * Fills a swipeable row for a declined community membership request from an
 * NCenterItem.CommunityRejectedNotification. It shares its layout binding with
 * CommunityAcceptedHolder but sets its own status icon, the error tint and a declined message. The
 * label, read mark, timestamp, avatar and community title come from the item. Colors and button
 * texts come from the colorScheme and translationsManager inherited from NCenterVH. Clicks go to
 * this holder, a swipe reports it to the events callback, and resetSwipe calls reset on the swipe
 * layout.
 */
package ncenter.holders

import android.view.View
import androidx.core.content.ContextCompat
import app.deeplink.mutateStrokeFill
import app.deeplink.srcAtopColorFilter
import app.ui.binding.CommunityItemBinding2
import com.melaleuca.android.R
import com.evrinex.core.ncenter.model.NCenterItem
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import com.evrinex.evrinex.core.ncenter.adapter.vh.NCenterVH
import listeners.EventCallback
import ncenter.adapter.NCenterClick

class CommunityRejectedHolder(
    itemView: View,
    nCenterEventsListener: EventCallback,
) : NCenterVH(itemView, nCenterEventsListener) {
    /**
     * The binding type is shared with CommunityAcceptedHolder, so any layout change must suit both
     * holders.
     */
    private val binding = CommunityItemBinding2.bind(itemView)

    init {
        binding.run {
            // Handlers are set once at construction; the bind method only refreshes content, so
            // rebinding adds no listeners.
            notificationContainer.setOnClickListener(this@CommunityRejectedHolder)
            deleteButton.setOnClickListener(this@CommunityRejectedHolder)
            markAsReadButton.setOnClickListener(this@CommunityRejectedHolder)
        }
    }

    fun bindCommunityRejectedNotification(data: NCenterItem.CommunityRejectedNotification) {
        binding.run {
            statusLabel.text = data.label
            setReadMark(communityReadMarkIcon, data.readAt)
            setTimeStamp(communityTimeStamp, data.createdAt)

            membershipContainer.background.mutateStrokeFill(colorScheme.backgroundColor(), 0)

            // The drawable and its error-color tint are set on every bind, since the shared layout
            // cannot carry both the accepted and the rejected icon as its default.
            typeIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_community_rejected))
            typeIcon.setColorFilter(colorScheme.errorColor().srcAtopColorFilter())
            membershipRequestStatus.text =
                translationsManager.getTranslationValueByKey(R.string.label_community_membership_request_declined)

            // The avatar size passed in comes from its layout params as declared in the layout,
            // not from measurement.
            loadThumborImage(
                data.image,
                communityAvatar,
                communityAvatar.layoutParams.width,
                communityAvatar.layoutParams.height,
            )
            // When community is null, the name view is set to null text and shows empty, not stale
            // content.
            name.text = data.data.community?.title
            deleteButton.setBackgroundColor(colorScheme.errorColor())
            deleteButtonText.text = translationsManager.getTranslationValueByKey(R.string.button_delete)

            markAsReadButton.setBackgroundColor(colorScheme.primaryColor())
            markAsReadButtonText.text = translationsManager.getTranslationValueByKey(R.string.button_read)

            // The active-holder event carries this instance, so whoever receives it can call
            // resetSwipe on it.
            binding.swipeLayout.setOnSwipeListener {
                eventsListener.invoke(NCenterClick.ActiveHolderClick(this@CommunityRejectedHolder))
            }
        }
    }

    override fun resetSwipe() {
        binding.swipeLayout.reset()
    }
}
