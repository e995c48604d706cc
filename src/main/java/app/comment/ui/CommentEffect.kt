package app.comment.ui

import com.evrinex.core.comment.model.Comment
import com.evrinex.core.flag.model.FlagReason

/**
 * One-off side effects.
 */
sealed class CommentEffect {
    /**
     * Emitted as a one-off effect rather than state, so the list scrolls only once per emission.
     */
    data class ScrollToPosition(val position: Int) : CommentEffect()

    /** Show reasons of flag selection for comment. */
    data class ShowReasonsDialog(val reasons: List<FlagReason>, val comment: Comment) : CommentEffect()
}
