/*
 * Binds one leaderboard row from a profile item layout: the participant avatar, up to three
 * attribute texts, and a click that opens either a profile screen or community details. Subclasses
 * call these helpers from their own bind methods. The layout binding is created once from the item
 * view and shared by every helper, and subclasses reach it through getBinding. Both click helpers
 * set the listener on the same container, so whichever runs last decides the row's click.
 */
package app.leaderboard2

import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import app.ui.binding.ProfileItemBinding
import com.melaleuca.android.R
import com.evrinex.core.leaderboards.model.Position
import com.evrinex.core.leaderboards.model.Rank
import com.evrinex.data.user.manager.PermissionsManager
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import com.evrinex.evrinex.core.community.view.CommunityDetailsActivity
import com.evrinex.evrinex.core.profile.presentation.ProfileScreen
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseRankViewHolder(view: View) : BaseViewHolder(view), KoinComponent {
    private val binding = ProfileItemBinding.bind(view)
    /**
     * Resolved lazily through Koin on first use; it is only read when a profile row is clicked.
     */
    protected val permissionsManager: PermissionsManager by inject()

    protected fun bindAvatar(position: Position) {
        val context = itemView.context
        // The dimension is truncated to whole pixels and used for both width and height of the
        // thumbnail.
        val thumbnailSize = context.resources.getDimension(R.dimen.image_view_40).toInt()
        loadThumborImage(
            position.participant?.avatar,
            binding.avatar,
            thumbnailSize,
            thumbnailSize,
        )
    }

    protected fun bindAttributes(rank: Rank) {
        val responseList = rank.dataAttributeValues
        // count is 0 for a null list, so both else branches below run and hide the second and
        // third fields.
        val count = responseList?.size?:0
        // A null or empty list leaves the first attribute hidden.
        val firstAttrib = responseList?.getOrNull(0)
        // Shown only for a non-null, non-blank value; a blank string is still set as text but
        // stays hidden.
        binding.firstAttribute.isVisible = firstAttrib?.isNotBlank()  == true
        binding.firstAttribute.text = firstAttrib
        // Second and third fields are hidden when the list is shorter, so a recycled view
        // does not show old values.
        if (count > 1) {
            val secondAttrib = responseList?.getOrNull(1)
            binding.secondAttribute.isVisible = secondAttrib?.isNotBlank()  == true
            binding.secondAttribute.text = secondAttrib
        } else {
            binding.secondAttribute.isVisible = false
            binding.secondAttribute.text = null
        }
        if (count > 2) {
            val thirdAttrib = responseList?.getOrNull(2)
            binding.thirdAttribute.isVisible = thirdAttrib?.isNotBlank()  == true
            binding.thirdAttribute.text = thirdAttrib
        } else {
            binding.thirdAttribute.isVisible = false
            binding.thirdAttribute.text = null
        }
    }


    /**
     * Returns the listener setup; without read permission the click is consumed and does nothing.
     */
    protected fun bindProfileClick(userId: Long) = binding.container.setOnClickListener {
        val context = itemView.context
        if (permissionsManager.canReadOtherProfile()) {
            val intent = Intent(context, ProfileScreen::class.java).apply {
                putExtra("user_id_extra", userId)
                // NEW_TASK lets startActivity work when the view's context is not an Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    protected fun bindCommunityClick(communityId: Long) =
        binding.container.setOnClickListener {
            val context = itemView.context
            context.startActivity(
                Intent(context, CommunityDetailsActivity::class.java).apply {
                    putExtra("selected_community_extra_id", communityId)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                },
            )
        }

    protected fun getBinding(): ProfileItemBinding {
        return binding
    }
}
