package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.evrinex.evrinex.core.discussion.view.ui.DiscussionDetailsActivity

/** Builds the Intents that open links and the app's own screens. */
object IntentFactory {

    /** Views [uri] in whatever app handles it. */
    fun createIntent(uri: Uri): Intent = Intent(Intent.ACTION_VIEW, uri)

    /** Opens a web link in a browser (or the app that handles it). */
    fun openLinkIntent(uri: Uri): Intent = Intent(Intent.ACTION_VIEW, uri)

    /** Opens the details screen of the discussion [discussionId]. */
    fun createDiscussionIntent(context: Context, discussionId: Long): Intent =
        Intent(context, DiscussionDetailsActivity::class.java)
            .putExtra("discussion_id_extra", discussionId)

    /** Same screen as [createDiscussionIntent]; the notification center's name for it. */
    fun discussionDetails(context: Context, discussionId: Long): Intent =
        createDiscussionIntent(context, discussionId)
}
