/*
 * Holds the binding and click wiring shared by the leaderboard row holders. Subclasses call the
 * protected helpers from their own bind methods: the header sets the rank number and avatar, the
 * attribute helper fills up to three text lines, and one of two click helpers sets the row's
 * listener. Both click helpers write the same content view's listener, so whichever runs last in a
 * bind decides what a tap does.
 */
package leaderboards.ui

import android.content.Intent
import android.view.View
import app.holder.BaseViewHolder
import app.ui.binding.ProfileCardBinding
import com.melaleuca.android.R
import com.evrinex.core.leaderboards.model.Rank
import com.evrinex.core.leaderboards.model.RankExtra
import com.evrinex.data.user.manager.PermissionsManager
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import com.evrinex.evrinex.core.community.view.CommunityDetailsActivity
import org.koin.core.component.KoinComponent

abstract class BaseRankViewHolder(itemView: View, private var onProfileClick: (Long) -> Unit) : BaseViewHolder(itemView), KoinComponent {

    /**
     * Bound once per holder and reused across every rebind of a recycled row.
     */
    protected val binding = ProfileCardBinding.bind(itemView)
    /**
     * Resolved from Koin on first use, so a holder that never binds a profile action never looks
     * it up.
     */
    private val permissionsManager: PermissionsManager by lazy { getKoin().get() }

    /**
     * Reads the rank and avatar from the first top position of the selected rank. If selectedRank
     * is null, toString() on the null rank shows the text "null".
     */
    protected fun bindRankHeader(rankExtra: RankExtra) {
        val leaderboardRank = rankExtra.selectedRank
        val currentUser = rankExtra.selectedRank?.topPositions?.firstOrNull()?.participant
        binding.userRank.text = leaderboardRank?.rank.toString()
        // Width and height are both the image_view_40 dimension, converted from a float pixel size
        // to an int.
        loadThumborImage(
            currentUser?.avatar,
            binding.avatar,
            itemView.context.resources.getDimension(R.dimen.image_view_40).toInt(),
            itemView.context.resources.getDimension(R.dimen.image_view_40).toInt(),
        )
    }

    /**
     * Always resets the second and third lines first. Without that reset, a recycled row could
     * keep text from its previous item. The first line is shown only when it is non-blank.
     */
    protected fun bindAttributes(rank: Rank, showExtraAttributes: Boolean) {
        val firstAttr = rank.dataAttributeValues?.getOrNull(0)
        binding.firstAttribute.visibility = if (firstAttr.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.firstAttribute.text = firstAttr
        binding.secondAttribute.visibility = View.GONE
        binding.secondAttribute.text = null
        binding.thirdAttribute.visibility = View.GONE
        binding.thirdAttribute.text = null

        if (showExtraAttributes) {
            // A null list counts as size 0, so neither extra line is touched.
            val size = rank.dataAttributeValues?.size ?: 0

            // The second and third attributes are only touched when the list is long enough.
            // Otherwise they stay hidden and empty from the reset above.
            if (size > 1) {
                val attr = rank.dataAttributeValues?.getOrNull(1)
                binding.secondAttribute.visibility = if (attr.isNullOrBlank()) View.GONE else View.VISIBLE
                binding.secondAttribute.text = attr
            }
            if (size > 2) {
                val attr = rank.dataAttributeValues?.getOrNull(2)
                binding.thirdAttribute.visibility = if (attr.isNullOrBlank()) View.GONE else View.VISIBLE
                binding.thirdAttribute.text = attr
            }
        }
    }

    /**
     * Opens the community screen on tap and keeps the content view's current enabled state.
     */
    protected fun bindCommunityClick(id: Long) {
        binding.content.setOnClickListener { view ->
            openCommunity(this, id, view)
        }
    }

    /**
     * Without the read permission, the content view is disabled. The listener is still set, but a
     * disabled view does not deliver clicks.
     */
    protected fun bindProfileAction(id: Long) {
        binding.content.isEnabled = permissionsManager.canReadOtherProfile()
        binding.content.setOnClickListener { view ->
            notifyProfileClick(this, id, view)
        }
    }

    /**
     * The holder's item-view context starts the activity. FLAG_ACTIVITY_NEW_TASK lets this work
     * even when that context is not an activity. The id travels under the
     * selected_community_extra_id key.
     */
    private fun openCommunity(holder: BaseRankViewHolder, id: Long, view: View) {
        val intent = Intent(holder.itemView.context, CommunityDetailsActivity::class.java)
        intent.putExtra("selected_community_extra_id", id)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        holder.itemView.context.startActivity(intent)
    }

    /**
     * Hands only the id to the callback given at construction; the caller decides what a profile
     * click does.
     */
    private fun notifyProfileClick(holder: BaseRankViewHolder, id: Long, view: View) {
        holder.onProfileClick.invoke(id)
    }
}
