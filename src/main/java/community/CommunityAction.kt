package community

import com.evrinex.core.community.model.Community

/**
 * What a community row or card asks its screen to do.
 */
sealed class CommunityAction {
    /** Open the community. */
    data class CardClicked(val community: Community) : CommunityAction()

    /** Join, or ask to join, the community. */
    data class ActionOnCommunity(val community: Community) : CommunityAction()

    /** Leave the community, or withdraw the request to join. */
    data class ActionOnCommunityAlt(val community: Community) : CommunityAction()

    /** The loader row came into view: load the next page. */
    object ActionNone : CommunityAction()
}
