/*
 * Drives a notification-center list with sticky section headers on top of a diffing ListAdapter.
 * Each NCenterItem subtype is mapped to a ViewType ordinal in getItemViewType. onCreateViewHolder
 * turns that ordinal back into the matching holder and layout, and onBindViewHolder casts the item
 * to the type that holder expects. Every holder shares one click lambda that feeds handleClick,
 * and handleClick turns holder clicks into NCenterEvent values for the constructor callback. The
 * adapter also remembers the last holder that reported a swipe, so only one row stays swiped at a
 * time.
 */
package ncenter.adapter

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.base.StickyHeaderAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melaleuca.android.R
import com.evrinex.core.ncenter.model.NCenterItem
import com.evrinex.core.ncenter.model.NCenterItemData
import com.evrinex.core.ncenter.model.NotificationIds
import com.evrinex.evrinex.core.ncenter.adapter.vh.NCenterVH
import app.loadmore.LoadMoreViewHolder
import ncenter.holders.BadgeNotificationHolder
import ncenter.holders.CommunityAcceptedHolder
import ncenter.holders.CommunityRejectedHolder
import ncenter.holders.ActivityDigestViewHolder
import ncenter.holders.ManagementDigestViewHolder
import ncenter.holders.FlaggedContentViewHolder
import ncenter.holders.HeaderViewHolder
import ncenter.holders.LevelViewHolder
import ncenter.holders.MessageViewHolder
import ncenter.holders.PostCommentViewHolder
import ncenter.holders.PostViewHolder
import ncenter.holders.ReplyNotificationHolder
import ncenter.holders.FollowUpViewHolder
import ncenter.holders.ProductivityViewHolder
import ncenter.holders.TaskAvailableHolder
import ncenter.holders.TaskCompletedHolder
import ncenter.holders.TaskReportApprovedViewHolder
import ncenter.holders.TaskReportRejectedViewHolder
import ncenter.holders.TaskInReviewViewHolder
import ncenter.holders.CustomPushViewHolder
import ncenter.holders.TodoViewHolder
import ncenter.holders.RewardNotificationHolder

/**
 * The constructor callback receives every event the adapter produces. Because the class implements
 * StickyHeaderAdapter.Callback, the sticky-header machinery calls isHeader, getHeaderLayout,
 * onBindHeader, onHeaderClick and getHeaderPositionForItem with adapter positions.
 */
class NCenterAdapter(
    private val callback: (NCenterEvent) -> Unit
) : ListAdapter<NCenterItem, RecyclerView.ViewHolder>(NCenterDiffCallback()),
    StickyHeaderAdapter.Callback {

    /**
     * Holds the holder that last reported ActiveHolderClick. It starts as null and is replaced in
     * handleClick, never cleared there.
     */
    private var activeHolder: NCenterVH? = null

    /**
     * One instance is handed to every holder built in onCreateViewHolder, so all row clicks,
     * including the loader's retry, funnel into handleClick.
     */
    private var holderCallback: (NCenterClick) -> Unit = { clickType ->
        handleClick(clickType)
    }

    /**
     * Sends only the raw position, without looking up the item or its id; the receiver must
     * resolve it against its own list.
     */
    private fun onItemAction(position: Int) {
        callback(NCenterEvent.PositionAction(position))
    }

    private fun handleClick(clickType: NCenterClick) {
        when (clickType) {
            is NCenterClick.ItemClick -> {
                // An item click emits two events in order: first a DismissAction for the item's
                // id, then an OpenAction carrying the item. getItem reads currentList at click
                // time, so the position must still be inside the list or the lookup throws.
                dismissNotification(clickType.position)
                val itemData = getItem(clickType.position)
                callback(NCenterEvent.OpenAction(itemData))
            }
            is NCenterClick.DismissClick -> {
                // Unlike SwipeDismiss, this path does not resolve a notification id and forwards
                // only the position as a PositionAction.
                onItemAction(clickType.position)
            }
            is NCenterClick.HeaderClick -> {
                // Routed through onHeaderClick so the empty-list guard there also covers header
                // rows clicked inside the list.
                onHeaderClick(clickType.position)
            }
            is NCenterClick.SwipeDismiss -> {
                dismissNotification(clickType.position)
            }
            is NCenterClick.ActiveHolderClick -> {
                // Keeps at most one swiped row. For example, if holder A reports first it is just
                // stored; A again changes nothing; then B reports, so A.resetSwipe() runs and B
                // becomes active.
                if (activeHolder == null) {
                    activeHolder = clickType.holder
                } else if (clickType.holder != activeHolder) {
                    activeHolder?.resetSwipe()
                    activeHolder = clickType.holder
                }
            }
            // Emitted by the loader row's retry lambda created in onCreateViewHolder, and
            // forwarded as RetryAction.
            NCenterClick.RetryClick -> callback(NCenterEvent.RetryAction)
        }
    }

    /**
     * Wraps the single notificationId of the item at position in a one-element NotificationIds
     * list; an out-of-range position throws from getItem.
     */
    private fun dismissNotification(position: Int) {
        callback(
            NCenterEvent.DismissAction(
                NotificationIds(listOf(getItem(position).notificationId))
            )
        )
    }

    /**
     * Position 0 is never treated as a header, even when it holds a Header item. The position > 0
     * test runs first, so negative positions return false without calling getItem;
     * getHeaderPositionForItem relies on this while stepping below zero.
     */
    override fun isHeader(position: Int) = position > 0 && getItem(position) is NCenterItem.Header

    @LayoutRes
    override fun getHeaderLayout(headerPosition: Int) = R.layout.item_ncenter_header

    override fun onHeaderClick(headerPosition: Int) {
        // Skips the event when the list is empty, so a header tap made while the list is empty
        // sends nothing.
        if (currentList.isNotEmpty())
            callback(NCenterEvent.HeaderAction(headerPosition))
    }

    override fun onBindHeader(header: View, headerPosition: Int) {
        // Fills the sticky header's title view with the label of the item at headerPosition. The
        // id comes from the core module's R class, not the app's.
        header.findViewById<TextView>(com.evrinex.core.R.id.title).text = getItem(headerPosition).label
    }

    // Walks back to the closest header above the item, falling back to position 0
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        var itemPos = itemPosition
        // Example with headers at 0 and 3: item 5 checks 5, 4, 3 and returns 3; a header at 3
        // returns itself. Item 2 checks 2, 1 and 0, and 0 fails isHeader, so the position reaches
        // -1, is clamped to 0 and the loop stops.
        while (!isHeader(itemPos)) {
            itemPos--
            if (itemPos < 0) {
                itemPos = 0
                break
            }
        }
        return itemPos
    }

    /**
     * The returned int is the enum ordinal, which onCreateViewHolder reverses. The `is` checks run
     * top to bottom and the first match wins. Any subtype not listed, for example a plain custom
     * push, falls to CUSTOM.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is NCenterItem.BadgeNotification -> ViewType.BADGE.ordinal
        is NCenterItem.LevelNotification -> ViewType.LEVEL.ordinal
        is NCenterItem.TaskAvailableNotification -> ViewType.TASK_AVAILABLE.ordinal
        is NCenterItem.TaskCompletedNotification -> ViewType.TASK_COMPLETED.ordinal
        is NCenterItem.TaskReportApprovedNotification -> ViewType.TASK_REPORT_APPROVED.ordinal
        is NCenterItem.TaskReportRejectedNotification -> ViewType.TASK_REPORT_REJECTED.ordinal
        is NCenterItem.TaskInReviewNotification -> ViewType.TASK_IN_REVIEW.ordinal
        is NCenterItem.CommentReplyNotification -> ViewType.COMMENT_REPLY.ordinal
        is NCenterItem.NewPostNotification -> ViewType.NEW_POST.ordinal
        is NCenterItem.NewPostCommentNotification -> ViewType.NEW_POST_COMMENT.ordinal
        is NCenterItem.MessageNotification -> ViewType.MESSAGE.ordinal
        is NCenterItem.ActivityDigestNotification -> ViewType.ACTIVITY_DIGEST.ordinal
        is NCenterItem.ManagementDigestNotification -> ViewType.MANAGEMENT_DIGEST.ordinal
        is NCenterItem.FlaggedContentNotification -> ViewType.FLAGGED_CONTENT.ordinal
        is NCenterItem.CommunityRejectedNotification -> ViewType.COMMUNITY_REJECTED.ordinal
        is NCenterItem.CommunityAcceptedNotification -> ViewType.COMMUNITY_ACCEPTED.ordinal
        is NCenterItem.YanProductivityNotification -> ViewType.YAN_PRODUCTIVITY.ordinal
        is NCenterItem.YanFollowUpNotification -> ViewType.YAN_FOLLOW_UP.ordinal
        is NCenterItem.TodoNewNotification -> ViewType.TODO_NEW.ordinal
        is NCenterItem.TodoReminderNotification -> ViewType.TODO_REMINDER.ordinal
        is NCenterItem.RewardNotification -> ViewType.REWARD_ASSIGNED.ordinal
        is NCenterItem.Header -> ViewType.HEADER.ordinal
        is NCenterItem.Loader -> ViewType.LOADER.ordinal
        else -> ViewType.CUSTOM.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch is on the holder's class, and each cast assumes getItemViewType and
        // onCreateViewHolder paired the item with the right holder; a mismatch throws
        // ClassCastException. A holder class not listed here is left unbound.
        val item = getItem(position)
        when (holder) {
            is BadgeNotificationHolder -> holder.bindBadgeNotification(
                item as NCenterItem.BadgeNotification
            )
            is CommunityAcceptedHolder -> holder.bindCommunityAcceptedNotification(
                item as NCenterItem.CommunityAcceptedNotification
            )
            is CommunityRejectedHolder -> holder.bindCommunityRejectedNotification(
                item as NCenterItem.CommunityRejectedNotification
            )
            is ActivityDigestViewHolder -> holder.bindActivityDigest(
                item as NCenterItem.ActivityDigestNotification
            )
            is ManagementDigestViewHolder -> holder.bindManagementDigest(
                item as NCenterItem.ManagementDigestNotification
            )
            is FlaggedContentViewHolder -> holder.bindFlaggedContent(
                item as NCenterItem.FlaggedContentNotification
            )
            is HeaderViewHolder -> holder.bindHeader(
                item as NCenterItem.Header
            )
            is LevelViewHolder -> holder.bindLevel(
                item as NCenterItem.LevelNotification
            )
            is MessageViewHolder -> holder.bindMessage(
                item as NCenterItem.MessageNotification
            )
            is PostCommentViewHolder -> holder.bindPostComment(
                item as NCenterItem.NewPostCommentNotification
            )
            is PostViewHolder -> holder.bindPost(
                item as NCenterItem.NewPostNotification
            )
            is ReplyNotificationHolder -> holder.bindReplyNotification(
                item as NCenterItem.CommentReplyNotification
            )
            is FollowUpViewHolder -> holder.bindFollowUp(
                item as NCenterItem.YanFollowUpNotification
            )
            is ProductivityViewHolder -> holder.bindProductivity(
                item as NCenterItem.YanProductivityNotification
            )
            is TaskAvailableHolder -> holder.bindTaskAvailableNotification(
                item as NCenterItem.TaskAvailableNotification
            )
            is TaskCompletedHolder -> holder.bindTaskCompletedNotification(
                item as NCenterItem.TaskCompletedNotification
            )
            is TaskReportApprovedViewHolder -> holder.bindTaskReportApproved(
                item as NCenterItem.TaskReportApprovedNotification
            )
            is TaskReportRejectedViewHolder -> holder.bindTaskReportRejected(
                item as NCenterItem.TaskReportRejectedNotification
            )
            is TaskInReviewViewHolder -> holder.bindTaskInReview(
                item as NCenterItem.TaskInReviewNotification
            )
            is CustomPushViewHolder -> holder.bindCustomPush(
                item,
                item.data as NCenterItemData.CustomNotificationItemData
            )
            is TodoViewHolder -> holder.bindTodo(item)
            is RewardNotificationHolder -> holder.bindRewardNotification(
                item as NCenterItem.RewardNotification
            )
            is LoadMoreViewHolder -> holder.loadMore()
        }
    }

    /**
     * ViewType.values()[viewType] is the inverse of the ordinal from getItemViewType. Several
     * types share a layout, for example all five task types use item_ncenter_task, and each still
     * gets its own holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (ViewType.values()[viewType]) {
            ViewType.BADGE -> BadgeNotificationHolder(
                inflater.inflate(R.layout.item_ncenter_badge, parent, false),
                holderCallback
            )
            ViewType.COMMUNITY_ACCEPTED -> CommunityAcceptedHolder(
                inflater.inflate(R.layout.item_ncenter_community, parent, false),
                holderCallback
            )
            ViewType.COMMUNITY_REJECTED -> CommunityRejectedHolder(
                inflater.inflate(R.layout.item_ncenter_community, parent, false),
                holderCallback
            )
            ViewType.ACTIVITY_DIGEST -> ActivityDigestViewHolder(
                inflater.inflate(R.layout.item_ncenter_digest, parent, false),
                holderCallback
            )
            ViewType.MANAGEMENT_DIGEST -> ManagementDigestViewHolder(
                inflater.inflate(R.layout.item_ncenter_digest, parent, false),
                holderCallback
            )
            ViewType.FLAGGED_CONTENT -> FlaggedContentViewHolder(
                inflater.inflate(R.layout.item_ncenter_flag, parent, false),
                holderCallback
            )
            ViewType.HEADER -> HeaderViewHolder(
                inflater.inflate(R.layout.item_ncenter_header, parent, false),
                holderCallback
            )
            ViewType.LEVEL -> LevelViewHolder(
                inflater.inflate(R.layout.item_ncenter_level, parent, false),
                holderCallback
            )
            ViewType.MESSAGE -> MessageViewHolder(
                inflater.inflate(R.layout.item_ncenter_message, parent, false),
                holderCallback
            )
            ViewType.NEW_POST_COMMENT -> PostCommentViewHolder(
                inflater.inflate(R.layout.item_ncenter_post_comment, parent, false),
                holderCallback
            )
            ViewType.NEW_POST -> PostViewHolder(
                inflater.inflate(R.layout.item_ncenter_post, parent, false),
                holderCallback
            )
            ViewType.COMMENT_REPLY -> ReplyNotificationHolder(
                inflater.inflate(R.layout.item_ncenter_reply, parent, false),
                holderCallback
            )
            ViewType.YAN_FOLLOW_UP -> FollowUpViewHolder(
                inflater.inflate(R.layout.item_ncenter_custom, parent, false),
                holderCallback
            )
            ViewType.YAN_PRODUCTIVITY -> ProductivityViewHolder(
                inflater.inflate(R.layout.item_ncenter_custom, parent, false),
                holderCallback
            )
            ViewType.TASK_AVAILABLE -> TaskAvailableHolder(
                inflater.inflate(R.layout.item_ncenter_task, parent, false),
                holderCallback
            )
            ViewType.TASK_COMPLETED -> TaskCompletedHolder(
                inflater.inflate(R.layout.item_ncenter_task, parent, false),
                holderCallback
            )
            ViewType.TASK_REPORT_APPROVED -> TaskReportApprovedViewHolder(
                inflater.inflate(R.layout.item_ncenter_task, parent, false),
                holderCallback
            )
            ViewType.TASK_REPORT_REJECTED -> TaskReportRejectedViewHolder(
                inflater.inflate(R.layout.item_ncenter_task, parent, false),
                holderCallback
            )
            ViewType.TASK_IN_REVIEW -> TaskInReviewViewHolder(
                inflater.inflate(R.layout.item_ncenter_task, parent, false),
                holderCallback
            )
            // CUSTOM also receives every item without a dedicated type. onBindViewHolder casts
            // such an item's data to CustomNotificationItemData, so those items must carry that
            // data class.
            ViewType.CUSTOM -> CustomPushViewHolder(
                inflater.inflate(R.layout.item_ncenter_custom, parent, false),
                holderCallback
            )
            // The loader holder is not given holderCallback directly. Its trailing lambda sends
            // RetryClick through holderCallback, so a retry reaches handleClick and then
            // RetryAction.
            ViewType.LOADER -> LoadMoreViewHolder(
                itemView = inflater.inflate(R.layout.item_ncenter_loader, parent, false)
            ) {
                holderCallback(NCenterClick.RetryClick)
            }
            ViewType.TODO_NEW -> TodoViewHolder(
                inflater.inflate(R.layout.item_ncenter_custom, parent, false),
                holderCallback
            )
            ViewType.TODO_REMINDER -> TodoViewHolder(
                inflater.inflate(R.layout.item_ncenter_custom, parent, false),
                holderCallback
            )
            ViewType.REWARD_ASSIGNED -> RewardNotificationHolder(
                inflater.inflate(R.layout.item_reward_notification, parent, false),
                holderCallback
            )
        }
    }

    /**
     * The ordinals serve as the RecyclerView view-type ints, so entry order defines the mapping.
     * Because onCreateViewHolder returns a when over this enum, adding an entry will not compile
     * until that when has a branch for it; getItemViewType needs its own branch to ever produce
     * the new value.
     */
    private enum class ViewType {
        BADGE,
        LEVEL,
        TASK_AVAILABLE,
        TASK_COMPLETED,
        TASK_REPORT_APPROVED,
        TASK_REPORT_REJECTED,
        TASK_IN_REVIEW,
        COMMENT_REPLY,
        NEW_POST,
        NEW_POST_COMMENT,
        MESSAGE,
        ACTIVITY_DIGEST,
        MANAGEMENT_DIGEST,
        FLAGGED_CONTENT,
        COMMUNITY_ACCEPTED,
        COMMUNITY_REJECTED,
        YAN_PRODUCTIVITY,
        YAN_FOLLOW_UP,
        TODO_NEW,
        TODO_REMINDER,
        REWARD_ASSIGNED,
        CUSTOM,
        HEADER,
        LOADER
    }
}
