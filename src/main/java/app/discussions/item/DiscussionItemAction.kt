package app.discussions.item

import com.evrinex.core.flag.model.FlagReason

/**
 * One-off requests from the discussion view model to its screen.
 */
sealed class DiscussionItemAction {
    /** Ask the user for a flag reason out of the loaded ones. */
    data class ShowReasons(val reasons: List<FlagReason>) : DiscussionItemAction()
}
