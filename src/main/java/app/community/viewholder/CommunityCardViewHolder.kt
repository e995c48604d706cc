/*
 * Binds one selectable community row in a RecyclerView. Tapping the row runs the supplied
 * callback. The check box shows a secondary-color fill and stroke when the community is checked,
 * and a dark gray outline on white when it is not. The secondary color comes from the
 * configuration's colorSecondary string, or from the brand_secondary resource when that string is
 * absent, and it is resolved once per holder on first use.
 */
package app.community.viewholder

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.dpToPx
import app.deeplink.mutateStrokeFill
import app.deeplink.setFill
import app.deeplink.setStroke
import app.ui.binding.CommunityCheckItemBinding
import com.melaleuca.android.R
import com.evrinex.core.community.model.Community
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CommunityCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), KoinComponent {

    private val configurationsManager: ConfigurationsManager by inject()
    /**
     * Only the configuration reference read on first access is kept, so later binds reuse it
     * instead of asking the manager again.
     */
    private val configuration by lazy { configurationsManager.configuration }
    private val binding = CommunityCheckItemBinding.bind(itemView)
    private val borderWidth by lazy { dpToPx(1) }
    /**
     * A null anywhere in the chain selects the brand_secondary resource. A non-null value must be
     * a string that Color.parseColor accepts.
     */
    private val secondaryColor by lazy {
        configuration?.config?.parameters?.colorSecondary?.value?.let { Color.parseColor(it) }
            ?: ContextCompat.getColor(itemView.context, R.color.brand_secondary)
    }

    fun bindCommunity(
        community: Community,
        onClick: () -> Unit
    ) = with(binding) {
        itemView.setOnClickListener {
            onClick()
        }

        loadThumborImage(
            community.avatar,
            communityCover,
            communityCover.layoutParams.width,
            communityCover.layoutParams.height
        )

        communityName.text = community.title

        groupName.text = community.communityGroup?.title

        // The icon and the count share one flag, so they appear and disappear together. The count
        // text is still set while hidden.
        participantsIcon.visibility = if (community.displayParticipants) View.VISIBLE else View.GONE
        participantsCount.visibility = if (community.displayParticipants) View.VISIBLE else View.GONE
        participantsCount.text = community.participantsCount.toString()

        checkBoxIcon.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_ATOP)
        // Both branches repaint the background because holders are recycled; without the else
        // branch, a row bound after a checked community would keep its checked look.
        if (community.isChecked) {
            checkBox.background.mutateStrokeFill(secondaryColor, borderWidth)
        } else {
            checkBox.background.setStroke(Color.DKGRAY, borderWidth)
            checkBox.background.setFill(Color.WHITE)
        }
    }
}
