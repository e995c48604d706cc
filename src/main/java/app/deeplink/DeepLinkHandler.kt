/*
 * Turns a push notification bundle into navigation or an in-app event, and keeps notification
 * flags and the push token in a private preferences file. handlePush reads an integer type and a
 * JSON string from the bundle and picks a handler by type. Each handler parses the JSON with Gson,
 * pulls out the id it needs, and either starts a screen through startTargetActivity or posts the
 * parsed value to one of the single-delivery events that screens observe. startTargetActivity
 * rebuilds the stack under the home screen when the application reports itself closed. The result
 * is true only when the chosen handler finished; a missing field or unparsed JSON gives false.
 */
package app.deeplink

import com.evrinex.data.widget.entity.RewardNotificationEntity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.evrinex.data.badge.entity.FirebaseBadgeEntity
import com.evrinex.data.badge.entity.FirebaseBadgeEntityData
import com.evrinex.data.chat.entity.FirebaseConversationData
import com.evrinex.data.chat.entity.FirebaseMessage
import com.evrinex.data.chat.entity.FirebaseMessageData
import com.evrinex.data.comment.entity.FirebaseComment
import com.evrinex.data.comment.entity.FirebaseCommentData
import com.evrinex.data.common.entity.CustomPushNotification
import com.evrinex.data.discussions.entity.FirebaseDiscussion
import com.evrinex.data.discussions.entity.FirebaseDiscussionData
import com.evrinex.data.level.entity.FirebaseLevelEntity
import com.evrinex.data.oppmantodos.entity.TodoNewFirebaseResponse
import com.evrinex.data.report.entity.ButtonData
import com.evrinex.data.report.entity.FirebaseReport
import com.evrinex.data.task.entity.FirebaseUserTask
import com.evrinex.data.task.entity.FirebaseUserTaskData
import com.evrinex.data.widget.entity.RewardFirebaseEntity
import com.evrinex.evrinex.RWApplication
import com.evrinex.evrinex.bundleChat.view.MessagingActivity
import com.evrinex.evrinex.bundleComment.view.ui.CommentsActivity
import com.evrinex.evrinex.bundleTorveFen.todos.TodoListActivity
import com.evrinex.evrinex.core.home.view.HomeScreen
import com.evrinex.evrinex.core.task.view.ui.details.UserTaskDetailsActivity

/**
 * Custom links are not resolved here but passed to linkingUtil, whose Boolean result becomes
 * handlePush's result.
 */
class DeepLinkHandler(private val context: Context, private val linkingUtil: DeepLinkHandler2) {

    companion object {
        private const val PREF_FILE_NAME = "notification_utils"
        private const val PREF_FIREBASE_TOKEN_KEY = "firebase_token"
        /**
         * The enabled flag is stored under the same string as the file name; it is still a key
         * distinct from the token and update keys in that file.
         */
        private const val PREF_IS_NOTIFICATIONS_ENABLED = PREF_FILE_NAME
        private const val PREF_NEED_TO_UPDATE_FIREBASE_KEY = "need_to_update_firebase"
    }

    private val prefs = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE)
    /**
     * One editor serves the whole instance: every setter puts one key and commits at once, and
     * clearNotifications clears through this same editor.
     */
    private val editor = prefs.edit()

    /**
     * Defaults to true, so with no stored value (first sign-in, or after a logout's reset) the device registers.
     */
    var isNotificationsEnabled: Boolean
        get() = prefs.getBoolean(PREF_IS_NOTIFICATIONS_ENABLED, true)
        set(value) {
            // commit writes synchronously, so a read right after the set sees the new value.
            editor.putBoolean(PREF_IS_NOTIFICATIONS_ENABLED, value).commit()
        }

    /**
     * Also defaults to true, so after a preferences reset the next sign-in is treated as needing
     * an update.
     */
    var isNeedToUpdateFirebase: Boolean
        get() = prefs.getBoolean(PREF_NEED_TO_UPDATE_FIREBASE_KEY, true)
        set(value) {
            editor.putBoolean(PREF_NEED_TO_UPDATE_FIREBASE_KEY, value).commit()
        }

    /**
     * Gson is built on the first parse, not when the handler is constructed.
     */
    private val gsonLazy = lazy { createGson() }
    private val gson: Gson
        get() = gsonLazy.value

    private fun createGson(): Gson {
        return Gson()
    }

    /**
     * Handlers call postValue, so a value reaches its single observer on the main thread after the
     * handler has returned.
     */
    private val _badgeEvent = SingleLiveEvent<Long>()
    /**
     * Emits the "badge id" from the push.
     */
    val badgeEvent: LiveData<Long>
        get() = _badgeEvent

    private val _levelEvent = SingleLiveEvent<FirebaseLevelEntity>()

    /**
     * Emits the "firebase level" from the push.
     */
    val levelEvent: LiveData<FirebaseLevelEntity>
        get() = _levelEvent

    private val _rewardEvent = SingleLiveEvent<RewardNotificationEntity>()

    /**
     * Emits the "reward" from the push.
     */
    val rewardEvent: LiveData<RewardNotificationEntity>
        get() = _rewardEvent

    /** Set on logout, so what follows knows no user is signed in. */
    var isLoggedOut: Boolean = false

    /** Whether screens may navigate from here; the home screen turns it off. */
    private var navigationEnabled: Boolean = true

    /** Whether links are handled here; the grouped tasks screen turns it off. */
    private var handlingEnabled: Boolean = true

    /** Set when a "new task available" push arrives; the task list reads it to refresh its tags. */
    private var newTaskAvailable: Boolean = false

    fun setTaskAvailable(available: Boolean) {
        newTaskAvailable = available
    }

    fun isNewTaskAvailable(): Boolean = newTaskAvailable

    fun setNavigationEnabled(enabled: Boolean) {
        navigationEnabled = enabled
    }

    fun setHandlingEnabled(enabled: Boolean) {
        handlingEnabled = enabled
    }

    /**
     * Kept in the same file as the flags, so clearNotifications(true) removes it along with them.
     */
    fun saveFirebaseToken(token: String) {
        editor.putString(PREF_FIREBASE_TOKEN_KEY, token).commit()
    }

    /**
     * On logout: removes the notifications on screen and, with [resetPreferences], the stored token
     * and flags, so the next user's sign-in registers the device afresh.
     */
    fun clearNotifications(resetPreferences: Boolean) {
        // cancelAll removes every notification this app has posted, whatever resetPreferences is.
        NotificationManagerCompat.from(context).cancelAll()
        if (resetPreferences) {
            // clear drops every key in this file, so both flags read their true defaults again
            // afterwards.
            editor.clear().commit()
        }
    }

    /**
     * Returns false for a null bundle, a missing push_data string, an unmapped type, or a handler
     * that gave up; only a handler's true passes through.
     */
    fun handlePush(pushBundle: Bundle?): Boolean {
        return pushBundle
            ?.let { nonNullBundle ->
                val pushId = nonNullBundle.getInt("push_id")
                val pushData = nonNullBundle.getString("push_data")
                if (pushData == null) {
                    // early exit
                    return@let null
                }

                // getInt gives 0 when push_id is absent, and 0 has no branch, so such a bundle
                // falls to else. Several types share a handler: 1 and 8 both open task details, 4
                // and 13 both open comments, 18 and 20 both open the to-do list.
                when (pushId) {
                    1, 8 -> handleUserTask(pushData)
                    15 -> handleBadge(pushData)
                    3 -> handleReport(pushData)
                    4, 13 -> handleComment(pushData)
                    6 -> handleDiscussion(pushData)
                    7 -> handleMessage(pushData)
                    16 -> handleLevel(pushData)
                    14 -> handleCustomLink(pushData)
                    18, 20 -> handleTodo(pushData)
                    19 -> handleReward(pushData)

                    // Unknown/Unsupported Types
                    else -> null
                }
            } == true
    }

    /**
     * When the application reports itself closed, HomeScreen starts as a new task carrying any
     * extras, and the target, if given, is stacked above it in one startActivities call, so back
     * leads home. When open, only the target starts; with no intent nothing starts, which is the
     * case for the event-only handlers.
     */
    private fun startTargetActivity(intent: Intent? = null, extras: Bundle? = null) {
        if (RWApplication.isAppClosed()) {
            val openAppIntent = Intent(context, HomeScreen::class.java)
            openAppIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            if (extras != null) {
                openAppIntent.putExtras(extras)
            }
            context.startActivities(listOfNotNull(openAppIntent, intent).toTypedArray())
        } else if (intent != null) {
            context.startActivity(intent)
        }
    }

    /**
     * The task's id goes to the details screen under user_task_extra_id.
     */
    private fun handleUserTask(pushData: String?): Boolean {
        return gson.fromJsonOrNull(pushData, FirebaseUserTask::class.java)
            ?.let { firebaseUserTask ->
                // Early exit if the "task data" is missing.
                val taskData: FirebaseUserTaskData? = firebaseUserTask.taskData
                taskData ?: return@let null
                val taskId = taskData.id
                val intent = Intent(context, UserTaskDetailsActivity::class.java)
                // NEW_TASK lets the start work from a non-activity context; CLEAR_TOP drops
                // screens above an existing instance of the target.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("user_task_extra_id", taskId)

                startTargetActivity(intent)

                // final resolution assume ok
                true
            } == true
    }

    private fun handleReport(pushData: String?): Boolean {
        return gson.fromJsonOrNull(pushData, FirebaseReport::class.java)
            ?.let { firebaseReport ->
                // Early exit if the "button data" is missing.
                val button: ButtonData? = firebaseReport.button
                button ?: return@let null
                // Early exit if the button's "url" is missing.
                val urlString = button.url
                urlString ?: return@let null
                // The task id is the URL's last path segment: for .../tasks/42 this gives 42.
                // Without a slash the whole URL is tried, and a non-number such as abc ends the
                // handler with false.
                val taskIdString = urlString.substringAfterLast("/")
                taskIdString ?: return@let null
                val taskId: Int = taskIdString.toIntOrNull()
                    ?: // Early exit if the "task id" is absent.
                    return@let null
                val intent = Intent(context, UserTaskDetailsActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("user_task_extra_id", taskId)

                startTargetActivity(intent)

                // final resolution assume ok
                true
            } == true
    }

    private fun handleComment(pushData: String?): Boolean {
        return gson.fromJsonOrNull(pushData, FirebaseComment::class.java)
            ?.let { firebaseComment ->
                // Early exit if the "comment data" is missing.
                val comment: FirebaseCommentData? = firebaseComment.comment
                comment ?: return@let null
                // Early exit if the "subject id" is missing.
                val subjectId = comment.subject_id
                subjectId ?: return@let null

                val intent = Intent(context, CommentsActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // subject_type picks the extra key: "task" sends the subject id as task_id_extra,
                // and any other value, null included, sends it as discussion_id_extra.
                if (comment.subject_type == "task") {
                    intent.putExtra("task_id_extra", subjectId)
                } else {
                    intent.putExtra("discussion_id_extra", subjectId)
                }

                startTargetActivity(intent)

                // final resolution assume ok
                true
            } == true
    }

    private fun handleDiscussion(pushData: String?): Boolean {
        return gson.fromJsonOrNull(pushData, FirebaseDiscussion::class.java)
            ?.let { firebaseDiscussion ->
                // Early exit is the "discussion data" is missing.
                val discussion: FirebaseDiscussionData? = firebaseDiscussion.post
                discussion ?: return@let null
                val discussionId = discussion.id

                // IntentFactory builds the target; the flags are added to whatever it returns.
                val intent = IntentFactory.createDiscussionIntent(context, discussionId)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // These extras reach only the home screen started when the application is closed;
                // when it is open they are not used.
                val extras = bundleOf("discussions" to "discussions")

                startTargetActivity(intent, extras)

                // final resolution assume ok
                true
            } == true
    }

    private fun handleMessage(pushData: String?): Boolean {
        return gson.fromJsonOrNull(pushData, FirebaseMessage::class.java)
            ?.let { firebaseMessage ->
                // Early exit if the "message data" is missing.
                val message: FirebaseMessageData? = firebaseMessage.message
                message ?: return@let null
                // Early exit if the "conversation data" is missing.
                val conversation: FirebaseConversationData? = message.conversation
                conversation ?: return@let null
                // Early exit if the "conversation id" is missing.
                val conversationId = conversation.id
                // All three levels must be present; a push missing the message, the conversation
                // or its id returns false without navigating.
                conversationId ?: return@let null

                val intent = Intent(context, MessagingActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("intent_extra_conversation_id", conversationId)

                startTargetActivity(intent)

                // final resolution assume ok
                true
            } == true
    }

    private fun handleLevel(pushData: String?): Boolean {
        return gson.fromJsonOrNull(pushData, FirebaseLevelEntity::class.java)
            ?.let { level ->
                _levelEvent.postValue(level)

                // With no intent, this only opens the home screen when the application is closed.
                startTargetActivity()

                // final resolution assume ok
                true
            } == true
    }

    private fun handleCustomLink(pushData: String?): Boolean {
        // Unlike the other handlers, this one checks pushData itself and calls gson.fromJson
        // directly, then returns linkingUtil's result for the target link.
        pushData ?: return false

        val notification: CustomPushNotification? = gson.fromJson(pushData, CustomPushNotification::class.java)
        notification ?: return false

        return linkingUtil.handleUrl(notification.targetLink)
    }

    private fun handleBadge(pushData: String?): Boolean {
        return gson.fromJsonOrNull(pushData, FirebaseBadgeEntity::class.java)
            ?.let { badge: FirebaseBadgeEntity ->
                // Early exit if the "badge data" is missing.
                val badgeData: FirebaseBadgeEntityData? = badge.badge
                badgeData ?: return@let null
                val badgeId: Long = badgeData.id

                // The badge id is posted rather than put in an extra, so it reaches whichever
                // screen observes badgeEvent.
                _badgeEvent.postValue(badgeId)

                startTargetActivity()

                // final resolution assume ok
                true
            } == true
    }

    private fun handleReward(pushData: String?): Boolean {
        return gson.fromJsonOrNull(pushData, RewardFirebaseEntity::class.java)
            ?.let { firebaseReward ->
                _rewardEvent.postValue(firebaseReward.reward)

                startTargetActivity()

                // final resolution assume ok
                true
            } == true
    }

    private fun handleTodo(pushData: String?): Boolean {
        return gson.fromJsonOrNull(pushData, TodoNewFirebaseResponse::class.java)
            ?.let { todoResponse ->
                val intent = Intent(context, TodoListActivity::class.java)
                // back_to_list is always true, and the id and title go in as parsed, with no
                // presence check.
                intent.putExtra("todo_item_id_extra", todoResponse.id)
                intent.putExtra("back_to_list", true)
                intent.putExtra("todo_item_title_extra", todoResponse.todoTitle)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

                startTargetActivity(intent)

                // final resolution assume ok
                true
            } == true
    }
}
