/*
 * Binds a community cover card. The cover image is loaded with Picasso, scaled to fill and
 * center-cropped, then tinted with an overlay derived from the secondary color. The card also
 * shows the avatar, group name and title, and a tap emits CardClicked with the bound community.
 * The secondary color falls back to the brand_secondary resource when the configuration has no
 * value, and both colors are computed once per holder.
 */
package app.community.viewholder

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import community.CommunityAction
import app.deeplink.setSafeClickListener
import app.deeplink.srcAtopColorFilter
import app.deeplink.withAlpha
import app.ui.binding.CommunityCoverItemBinding
import com.melaleuca.android.R
import com.evrinex.core.community.model.Community
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import com.squareup.picasso.Picasso
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CommunityCoverViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView),
    KoinComponent {

    private val binding = CommunityCoverItemBinding.bind(itemView)
    private val configurationsManager: ConfigurationsManager by inject()
    private val secondaryColor by lazy {
        val colorSecondary = configurationsManager.configuration?.config?.parameters?.colorSecondary
        val color = colorSecondary?.value?.let { Color.parseColor(it) }

        color ?: ContextCompat.getColor(itemView.context, R.color.brand_secondary)
    }
    /**
     * Derived from secondaryColor on first use, so it follows the same configuration-or-resource
     * choice and is then reused for every bind.
     */
    private val overlayColor by lazy {
        secondaryColor.withAlpha(0.10f)
    }

    fun bindCommunity(community: Community, onEvent: (CommunityAction) -> Unit) {
        Picasso.get()
            .load(community.cover)
            .fit()
            .centerCrop()
            .into(binding.cover)

        // The filter is set on the ImageView rather than on the loaded bitmap, so it stays in
        // place when Picasso swaps in the image later.
        binding.cover.setColorFilter(overlayColor.srcAtopColorFilter())

        // Deferred with post so the avatar's measured width and height are known; before layout
        // both can be 0.
        binding.ivAvatar.post {
            loadThumborImage(
                community.avatar,
                binding.ivAvatar,
                binding.ivAvatar.width,
                binding.ivAvatar.height
            )
        }

        // A null group sets null text, which clears any title left by the community this recycled
        // holder showed before.
        binding.groupName.text = community.communityGroup?.title

        binding.title.text = community.title

        itemView.setSafeClickListener { onEvent(CommunityAction.CardClicked(community)) }
    }
}
