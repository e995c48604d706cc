/*
 * Fills a swipeable row for an accepted community membership from an
 * NCenterItem.CommunityAcceptedNotification. It uses the colorScheme and translationsManager
 * inherited from NCenterVH. The layout binding is shared with CommunityRejectedHolder, so the two
 * differ only in the status icon, its tint and the status text they choose. Clicks on the row and
 * both action buttons go to this holder. A swipe passes the holder to the events callback, and
 * resetSwipe calls reset on the swipe layout.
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

class CommunityAcceptedHolder(
    itemView: View,
    nCenterEventsListener: EventCallback,
) : NCenterVH(itemView, nCenterEventsListener) {
    /**
     * This is the same binding type that CommunityRejectedHolder uses, so a view renamed or
     * removed in it breaks both holders.
     */
    private val binding = CommunityItemBinding2.bind(itemView)

    init {
        binding.run {
            // The three click listeners are registered once at construction, so repeated binds
            // never stack handlers.
            notificationContainer.setOnClickListener(this@CommunityAcceptedHolder)
            deleteButton.setOnClickListener(this@CommunityAcceptedHolder)
            markAsReadButton.setOnClickListener(this@CommunityAcceptedHolder)
        }
    }

    fun bindCommunityAcceptedNotification(data: NCenterItem.CommunityAcceptedNotification) {
        binding.run {
            statusLabel.text = data.label
            setReadMark(communityReadMarkIcon, data.readAt)
            setTimeStamp(communityTimeStamp, data.createdAt)

            membershipContainer.background.mutateStrokeFill(colorScheme.backgroundColor(), 0)

            // The icon and its tint are chosen in code because the shared layout also serves the
            // rejected case, which uses a different drawable and the error color.
            typeIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_new_membership))
            typeIcon.setColorFilter(colorScheme.successColor().srcAtopColorFilter())
            membershipRequestStatus.text =
                translationsManager.getTranslationValueByKey(R.string.label_welcome_to_the_community)

            // Width and height are read from the avatar's layout params, the sizes declared in the
            // layout, rather than from its measured size, so they are available before the view is
            // laid out.
            loadThumborImage(
                data.image,
                communityAvatar,
                communityAvatar.layoutParams.width,
                communityAvatar.layoutParams.height,
            )
            // A null community yields null text, which clears the name instead of leaving the last
            // item's title.
            name.text = data.data.community?.title
            deleteButton.setBackgroundColor(colorScheme.errorColor())
            deleteButtonText.text = translationsManager.getTranslationValueByKey(R.string.button_delete)

            markAsReadButton.setBackgroundColor(colorScheme.primaryColor())
            markAsReadButtonText.text = translationsManager.getTranslationValueByKey(R.string.button_read)

            // Passing the holder itself gives the callback a reference for a later resetSwipe
            // call.
            binding.swipeLayout.setOnSwipeListener {
                eventsListener.invoke(NCenterClick.ActiveHolderClick(this@CommunityAcceptedHolder))
            }
        }
    }

    override fun resetSwipe() {
        binding.swipeLayout.reset()
    }
}
