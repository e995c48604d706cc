/*
 * Binds a community row with membership controls. bindCommunity fills the avatar, title, group and
 * member count, binds the leave button, and then sets up the main action button. The action button
 * depends on permission, participationStatus and two loading flags: the isLoading argument and the
 * community's own isParticipantStatusLoading. When isLoading is true, the action button is hidden
 * and the leave button shows if membership can be managed. Otherwise the action button shows the
 * joined, join, withdraw or request state for the first status flag that is true. Every click is
 * reported through onEvent as a CommunityAction.
 */
package app.community.viewholder

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import community.CommunityAction
import app.deeplink.setSafeClickListener
import app.ui.binding.CommunityActionBinding
import com.melaleuca.android.R
import com.evrinex.core.community.model.Community
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.user.manager.PermissionsManager
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CommunityMembershipViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView),
    KoinComponent {

    private val binding = CommunityActionBinding.bind(itemView)
    private val permissionsManager: PermissionsManager by inject()
    private val configurationsManager: ConfigurationsManager by inject()
    /**
     * These two colors are used only by the withdraw state, which uses neutral styling instead of
     * the secondary color.
     */
    private val textColor by lazy { ContextCompat.getColor(itemView.context, R.color.n900) }
    private val outlineColor by lazy { ContextCompat.getColor(itemView.context, R.color.black_opacity_10) }

    private val secondaryColor by lazy {
        val colorSecondary = configurationsManager.configuration?.config?.parameters?.colorSecondary
        val color = colorSecondary?.value?.let { Color.parseColor(it) }
        color ?: ContextCompat.getColor(itemView.context, R.color.brand_secondary)

    }


    /**
     * This runs at construction, so configurationsManager is injected and secondaryColor is
     * resolved here. Both spinners get the tint once rather than on every bind.
     */
    init {
        binding.progressCommunityAction.indeterminateTintList = ColorStateList.valueOf(secondaryColor)
        binding.progressLeaveCommunity.indeterminateTintList = ColorStateList.valueOf(secondaryColor)
    }

    fun bindCommunity(community: Community, isLoading: Boolean, onEvent: (CommunityAction) -> Unit) {
        itemView.setSafeClickListener { onEvent(CommunityAction.CardClicked(community)) }

        binding.ivAvatar.post {
            loadThumborImage(
                community.avatar,
                binding.ivAvatar,
                binding.ivAvatar.width,
                binding.ivAvatar.height
            )
        }

        binding.tvTitle.text = community.title

        binding.tvGroupName.text = community.communityGroup?.title
        // The group name is shown only when the title has non-whitespace text. A null group gives
        // a null title, which counts as blank, so the view is hidden.
        binding.tvGroupName.isVisible = !community.communityGroup?.title.isNullOrBlank()

        binding.tvMembers.setTranslatedText(R.string.label_community_members_plural, community.participantsCount)
        binding.tvMembers.isVisible = community.displayParticipants

        // Bound before the permission check so the leave button is updated even when the method
        // returns early. It checks the permission itself.
        bindLeaveButton(community, isLoading, onEvent)

        // STATUS
        if (!permissionsManager.canManageOwnCommunityMembership()) {
            // Without permission, the action button and its spinner are both hidden and no
            // status-specific listener is attached.
            binding.progressCommunityAction.isVisible = false
            binding.btnCommunityAction.isVisible = false
            return
        }

        // A community with no participation status gets no action button at all.
        val participationStatus = community.participationStatus
        if (participationStatus == null) {
            binding.progressCommunityAction.isVisible = false
            binding.btnCommunityAction.isVisible = false
        } else {
            // The spinner requires isParticipantStatusLoading to be true, so null counts as not
            // loading. For example, isLoading=false with a loading status shows the spinner and a
            // visible but blank, disabled button.
            binding.progressCommunityAction.isVisible = !isLoading && community.isParticipantStatusLoading == true
            binding.btnCommunityAction.isVisible = !isLoading

            if (!isLoading) {
                // The button is blanked and disabled instead of hidden, so it keeps its place
                // under the spinner.
                if (community.isParticipantStatusLoading == true) {
                    binding.btnCommunityAction.apply {
                        isEnabled = false
                        text = ""
                    }
                } else {
                    // The first true flag wins, in the order canLeave, canJoin, canWithdraw,
                    // canApply. For example, if both canLeave and canJoin are true, the button
                    // shows the joined label.
                    when {
                        // The joined state is disabled, and no listener is attached in this
                        // branch.
                        participationStatus.canLeave -> {
                            binding.btnCommunityAction.apply {
                                setTranslatedText(R.string.button_community_joined, -1)
                                isEnabled = false
                                setIconResource(R.drawable.ic_check_white_24dp)
                                iconTint = ColorStateList.valueOf(secondaryColor)
                                setTextColor(secondaryColor)
                                strokeColor = ColorStateList.valueOf(secondaryColor)
                            }
                        }
                        participationStatus.canJoin -> {
                            binding.btnCommunityAction.apply {
                                setTranslatedText(R.string.button_join, -1)
                                isEnabled = true
                                // The icon is cleared because a recycled button may still carry
                                // the check icon from the joined state.
                                icon = null
                                setTextColor(secondaryColor)
                                strokeColor = ColorStateList.valueOf(secondaryColor)

                                setSafeClickListener {
                                    onEvent(CommunityAction.ActionOnCommunity(community))
                                }
                            }
                        }
                        // Withdraw emits ActionOnCommunityAlt, the same event as the leave button,
                        // while join and apply emit ActionOnCommunity.
                        participationStatus.canWithdraw -> {
                            binding.btnCommunityAction.apply {
                                setTranslatedText(R.string.button_community_withdraw_membership, -1)
                                isEnabled = true
                                icon = null
                                setTextColor(textColor)
                                strokeColor = ColorStateList.valueOf(outlineColor)

                                setSafeClickListener {
                                    onEvent(CommunityAction.ActionOnCommunityAlt(community))
                                }
                            }
                        }
                        participationStatus.canApply -> {
                            binding.btnCommunityAction.apply {
                                setTranslatedText(R.string.button_community_request_membership, -1)
                                isEnabled = true
                                icon = null
                                setTextColor(secondaryColor)
                                strokeColor = ColorStateList.valueOf(secondaryColor)

                                setSafeClickListener {
                                    onEvent(CommunityAction.ActionOnCommunity(community))
                                }
                            }
                        }
                        else -> {
                            // No flag is set, so there is no action to offer and both views are
                            // hidden.
                            binding.progressCommunityAction.isVisible = false
                            binding.btnCommunityAction.isVisible = false
                        }
                    }
                }
            }
        }


    }

    /**
     * The leave spinner needs both isLoading and a loading status. The button itself is visible
     * only in isLoading mode with membership permission, is blanked and disabled while the status
     * loads, and emits ActionOnCommunityAlt when tapped.
     */
    private fun bindLeaveButton(community: Community, isLoading: Boolean, onEvent: (CommunityAction) -> Unit) {

        binding.progressLeaveCommunity.isVisible = isLoading && community.isParticipantStatusLoading == true
        binding.btnLeave.apply {
            if (community.isParticipantStatusLoading == true) {
                text = ""
            } else {
                setTranslatedText(R.string.label_leave, -1)
            }

            // Uses != true so that a null loading flag leaves the button enabled.
            isEnabled = community.isParticipantStatusLoading != true

            isVisible = isLoading && permissionsManager.canManageOwnCommunityMembership()

            setSafeClickListener {
                onEvent(CommunityAction.ActionOnCommunityAlt(community))
            }
        }
    }
}
