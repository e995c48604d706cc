/*
 * Fills a community row with a cover, an optional group title and the community name. Tapping the
 * row sends a CommunityClick carrying the community id.
 */
package viewholders

import android.view.View
import app.ui.binding.IncludeItemSearchCommunityBinding
import com.evrinex.core.community.model.Community
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import events.ItemClickEvent

class CommunityViewHolder(
    itemView: View,
    private val onEvent: (ItemClickEvent) -> Unit,
) : BaseViewHolder(itemView) {

    private val binding = IncludeItemSearchCommunityBinding.bind(itemView)

    fun bindCommunity(community: Community) {
        // The cover is requested at the width and height declared in the view's layout params.
        loadThumborImage(
            community.avatar,
            binding.communityCover,
            binding.communityCover.layoutParams.width,
            binding.communityCover.layoutParams.height
        )

        // groupName is cleared first and only set when a group exists, so a recycled row does
        // not keep the previous community's group text.
        binding.groupName.text = null
        community.communityGroup?.let { group ->
            binding.groupName.text = group.title
        }

        binding.communityName.text = community.title

        // The position is read when the tap happens, not at bind time, so it matches the row's
        // current place in the adapter.
        binding.itemLayout.setOnClickListener {
            onEvent.invoke(
                ItemClickEvent.CommunityClick(
                    itemIndex = bindingAdapterPosition,
                    communityId = community.id
                )
            )
        }
    }
}
