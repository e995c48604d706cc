/*
 * Fills a leaderboard rank row from a RankExtra: the rank number, the participant count, the
 * top-position avatars in a two-image or three-image layout, and up to three attribute texts.
 * Subclasses call bindRankExtra and then bindAttributes. A tap on the row opens RankDetailsScreen
 * with the same RankExtra.
 */
package leaderboard.ui

import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import app.holder.BaseViewHolder
import app.ui.binding.UserRankBinding
import com.melaleuca.android.R
import com.evrinex.core.leaderboards.model.Rank
import com.evrinex.core.leaderboards.model.RankExtra
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import com.evrinex.evrinex.core.leaderboards.view.RankDetailsScreen
import de.hdodenhof.circleimageview.CircleImageView

abstract class BaseRankViewHolder(
    itemView: View
) : BaseViewHolder(itemView) {

    /**
     * The binding is created once per holder, and subclasses reuse it, for example to color
     * rankRoot.
     */
    protected val binding = UserRankBinding.bind(itemView)

    /**
     * The position in topPositions picks the id, so these lists must be at least as long as the
     * take(2) and take(3) counts below.
     */
    private val doubleAvatarIds =
        arrayListOf(R.id.double1, R.id.double2)
    private val tripleAvatarIds =
        arrayListOf(R.id.triple1, R.id.triple2, R.id.triple3)

    private fun loadAvatar(avatar: String?, imageView: CircleImageView, dim: Int) {
        loadThumborImage(avatar, imageView, dim, dim)
    }

    private fun openRankDetails(holder: BaseRankViewHolder, rankExtra: RankExtra, view: View) {
        holder.itemView.context.startActivity(
            Intent(holder.itemView.context, RankDetailsScreen::class.java).apply {
                putExtra("multiple_rank_extra", rankExtra)
                // Assigning the flag replaces any other flags, and a new task is needed when
                // startActivity is called from a context that is not an Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        )
    }

    /**
     * Returns before touching any view when selectedRank is null.
     */
    protected fun bindRankExtra(rankExtra: RankExtra, isRunning: Boolean) {
        val rank = rankExtra.selectedRank ?: return

        binding.userRank.text = rank.rank.toString()

        val usersCount = rank.participantsCount

        // Converting the dimension with toInt truncates, so 34.6 px becomes 34.
        val doubleAvatarSize =
            itemView.context.resources.getDimension(R.dimen.image_view_34).toInt()
        val tripleAvatarSize =
            itemView.context.resources.getDimension(R.dimen.image_view_32).toInt()

        binding.usersCount.setTranslatedText(R.string.link_count_users, usersCount)

        binding.arrowNavigate.isVisible = isRunning

        val avatars = rank.topPositions
        val avatarsCount = avatars?.size ?: 0

        // Show triple or double
        binding.tripleAvatar.isVisible = avatarsCount != 2
        binding.doubleAvatar.isVisible = avatarsCount == 2

        if (avatars != null && avatars.size == 2) {
            avatars.take(2).forEachIndexed { index, rankPosition ->
                val avatar = rankPosition.participant?.avatar
                val imageView = itemView.findViewById<CircleImageView>(doubleAvatarIds[index])
                loadAvatar(avatar, imageView, doubleAvatarSize)
            }
        } else {
            // take(3) keeps index within tripleAvatarIds, so with one avatar only triple1 is
            // loaded.
            avatars?.take(3)?.forEachIndexed { index, rankPosition ->
                val avatar = rankPosition.participant?.avatar
                val imageView = itemView.findViewById<CircleImageView>(tripleAvatarIds[index])
                loadAvatar(avatar, imageView, tripleAvatarSize)
            }
        }

        // The listener is replaced on every bind, so it captures the current rankExtra.
        binding.rankRoot.setOnClickListener {
            openRankDetails(this, rankExtra, it)
        }
    }

    /**
     * The first attribute ignores showAttributes. The second and third are hidden up front, so a
     * reused row does not keep old values.
     */
    protected fun bindAttributes(rank: Rank, showAttributes: Boolean) {
        val dataAttributeValues = rank.dataAttributeValues
        val firstAttribute = dataAttributeValues?.getOrNull(0)
        binding.firstAttribute.isVisible =
            !firstAttribute.isNullOrBlank()
        binding.firstAttribute.text = firstAttribute

        binding.secondAttribute.isVisible = false
        binding.thirdAttribute.isVisible = false

        if (!showAttributes) {
            return
        }

        val count = dataAttributeValues?.count() ?: 0

        // The count check guards get(1) and get(2). Null or blank entries stay hidden.
        if (count > 1) {
            val secondAttribute = dataAttributeValues?.get(1)
            binding.secondAttribute.isVisible =
                !secondAttribute.isNullOrBlank()
            binding.secondAttribute.text = secondAttribute
        }

        if (count > 2) {
            val thirdAttribute = dataAttributeValues?.get(2)
            binding.thirdAttribute.isVisible =
                !thirdAttribute.isNullOrBlank()
            binding.thirdAttribute.text = thirdAttribute
        }
    }
}
