/*
 * Receives Firebase Cloud Messaging data pushes, reads their "event" and "json_encoded" fields,
 * and turns each known event into a system notification, an in-app broadcast, a direct call into
 * the deep-link handler, or a token refresh. onCreate must run before any push is handled, because
 * it creates the notification channel keyed by the app name and the two package-restricted
 * broadcast intents that showNotification reuses. Each notification it posts opens
 * PushHandlerActivity with a numeric push id and the raw JSON. Foreground level and badge pushes
 * skip the notification and pass those same two keys straight to the deep-link handler. onNewToken
 * only raises a flag for a later Firebase update.
 */
package com.evrinex.evrinex.core.common.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.deeplink.DeepLinkHandler
import app.deeplink.fromJsonOrNull
import app.navigation2.NavigationViewModel
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.melaleuca.android.R
import com.evrinex.core.auth.defaultAuth.interactor.DefaultSignIn
import com.evrinex.core.auth.defaultAuth.model.Auth
import com.evrinex.data.badge.entity.FirebaseBadgeEntity
import com.evrinex.data.chat.entity.FirebaseMessage
import com.evrinex.data.common.entity.CustomPushNotification
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.firebase.entity.CommonFirebaseResponse
import com.evrinex.data.level.entity.FirebaseLevelEntity
import com.evrinex.data.oppmantodos.entity.TodoNewFirebaseResponse
import com.evrinex.data.task.entity.FirebaseUserTask
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.data.user.manager.UserDataManager
import com.evrinex.data.widget.entity.FirebaseRewardEntity
import com.evrinex.evrinex.RWApplication
import com.evrinex.evrinex.core.pushhandler.PushHandlerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.jsoup.Jsoup
import org.koin.android.ext.android.inject
import java.util.UUID

class FirebasePushNotificationService : FirebaseMessagingService() {

    private val gson = Gson()
    /**
     * One BigTextStyle is shared by all pushes; each branch calls bigText with its own text right
     * before setStyle, so the style holds that push's text when build runs.
     */
    private val styleBuilder = NotificationCompat.BigTextStyle()
    private val translationsManager: TranslationsManager by inject()
    private val configurationsManager: ConfigurationsManager by inject()
    private val tokenRepository: NavigationViewModel by inject()
    private val pushRepository: DeepLinkHandler by inject()
    private val userDataManager: UserDataManager by inject()
    /**
     * These three are assigned in onCreate and are null until then; the notify and sendBroadcast
     * calls below go through them.
     */
    private var notificationManager: NotificationManager? = null
    private var taskAvailableIntent: Intent? = null
    private var chatMessageIntent: Intent? = null
    private val signIn: DefaultSignIn by inject()

    /**
     * Main.immediate runs launched work at once when the caller is already on the main thread.
     * SupervisorJob keeps one failed child from cancelling the others. The scope is cancelled in
     * onDestroy; the role-change refresh runs in the process scope instead, so it outlives the service.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Serves as both the notification channel id and its name; it stays empty until onCreate reads
     * it from resources.
     */
    private var appName = ""

    /**
     * Read on each access from the current user; it is an empty string when no user is loaded, and
     * that value is what the role-change sign-in then sends.
     */
    private val refreshToken: String
        get() = userDataManager.currentUser?.refreshToken.orEmpty()

    /**
     * FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent that has the same
     * request code; FLAG_IMMUTABLE is the mutability flag that Android 12 and later require.
     */
    private val pendingIntentFlags =
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

    /**
     * Builds the tap action for a notification, carrying only the push id and the raw JSON under
     * "push_id" and "push_data", the same keys the foreground paths put in their bundles.
     */
    private fun createPendingIntent(
        pushId: Int,
        event: String?,
        json: String?,
        statUuid: String,
    ): PendingIntent {
        val intent = Intent(this, PushHandlerActivity::class.java)
        // NEW_TASK lets the activity start from a notification outside any existing task, and
        // CLEAR_TOP drops activities stacked above an existing PushHandlerActivity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("push_id", pushId)
        intent.putExtra("push_data", json)

        // The request code is derived from statUuid, so pushes with different stat ids keep
        // separate PendingIntents. A repeat of the same statUuid reuses and updates the earlier
        // one.
        return PendingIntent.getActivity(this, statUuid.hashCode(), intent, pendingIntentFlags)
    }

    /**
     * Builds a notification with shared defaults, then the when branch for the event fills in
     * text, the tap intent and a notification id. A fixed id means a newer push of that kind
     * replaces the one shown; for example, two "ext.post.new" pushes leave a single notification
     * with id 6. Branches that take the id from the payload can show several notifications at
     * once.
     */
    private fun showNotification(event: String?, json: String?) {
        // Sampled once per push; it decides the task-completed, level, badge and role-change
        // branches.
        val isForeground = RWApplication.isAppInForeground()
        val notificationTitle = getString(R.string.app_name)

        // The channel id is appName, matching the channel created in onCreate; the title defaults
        // to the app name, and some branches override it.
        val builder =
            NotificationCompat.Builder(this, appName)
                .setSmallIcon(R.mipmap.ic_notification)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setChannelId(appName)
                .setContentTitle(notificationTitle)

        // Sets the accent colour from remote configuration when every link in the chain is
        // present, e.g. "#1E88E5"; otherwise the builder keeps its default colour.
        configurationsManager.configuration?.config?.parameters?.colorPrimary?.value?.let {
            builder.color = Color.parseColor(it)
        }

        // Gson returns null for null JSON, so a push without a payload, or one whose payload has
        // no statUuid, gets a fresh random UUID and therefore its own request code.
        val statUuid = gson.fromJson(json, CommonFirebaseResponse::class.java)?.statUuid
            ?: UUID.randomUUID().toString()

        when (event) {
            "ext.task.available" -> {
                // Marks the task as available on the handler, then notifies in-app listeners
                // through the package-restricted broadcast set up in onCreate.
                pushRepository.setTaskAvailable(true)
                sendBroadcast(taskAvailableIntent)

                val text = gson.fromJson(json, FirebaseUserTask::class.java).title

                builder.setContentText(text)
                builder.setStyle(styleBuilder.bigText(text))
                builder.setContentIntent(createPendingIntent(1, event, json, statUuid))
                notificationManager?.notify(1, builder.build())
            }

            "ext.task.unit_result.approved" -> {
                val text = translationsManager.getTranslationValueByKey(R.string.label_task_report_approved)

                builder.setContentText(text)
                builder.setStyle(styleBuilder.bigText(text))
                builder.setContentIntent(
                    createPendingIntent(
                        2,
                        event,
                        json,
                        statUuid,
                    ),
                )
                notificationManager?.notify(2, builder.build())
            }

            "ext.task.unit_result.rejected" -> {
                val text =
                    translationsManager.getTranslationValueByKey(R.string.label_your_task_submission_is_on_hold)

                builder.setContentText(text)
                builder.setStyle(styleBuilder.bigText(text))
                builder.setContentIntent(
                    createPendingIntent(
                        3,
                        event,
                        json,
                        statUuid,
                    ),
                )
                notificationManager?.notify(3, builder.build())
            }

            "ext.task.unit_result.in_review" -> {
                val translation = translationsManager.getTranslationValueByKey(
                    R.string.task_notification_status_pending_sub_title,
                )
                // For a translation such as `Task "%title%" is pending`, the first branch removes
                // the quoted placeholder and leaves `Task  is pending`. The unquoted form is
                // removed the same way, and a translation with neither placeholder gives null
                // text.
                val text = when {
                    translation.contains("\"%title%\"") -> translation.replace("\"%title%\"".toRegex(), "")
                    translation.contains("%title%") -> translation.replace("%title%".toRegex(), "")
                    else -> null
                }

                builder.setContentText(text)
                builder.setStyle(styleBuilder.bigText(text))
                builder.setContentIntent(
                    createPendingIntent(
                        11,
                        event,
                        json,
                        statUuid,
                    ),
                )
                notificationManager?.notify(11, builder.build())
            }

            "ext.task.completed" -> {
                // A completed task is announced only while the app is in the background; in the
                // foreground this push produces nothing.
                if (isForeground) return

                val text = translationsManager.getTranslationValueByKey(R.string.label_task_completed)

                builder.setContentText(text)
                builder.setStyle(styleBuilder.bigText(text))
                builder.setContentIntent(
                    createPendingIntent(
                        8,
                        event,
                        json,
                        statUuid,
                    ),
                )
                notificationManager?.notify(8, builder.build())
            }

            "ext.task.failed" -> {
                val text =
                    translationsManager.getTranslationValueByKey(R.string.task_failed_ext_task_failed)

                builder.setContentText(text)
                builder.setStyle(styleBuilder.bigText(text))
                builder.setContentIntent(createPendingIntent(9, event, json, statUuid))
                notificationManager?.notify(9, builder.build())
            }

            "ext.level.achieved" -> {
                val response = gson.fromJson(json, FirebaseLevelEntity::class.java)

                // In the foreground nothing is posted, and the handler gets push id 16 with the
                // raw JSON, the same shape a tap on the background notification delivers.
                if (isForeground) {
                    pushRepository.handlePush(bundleOf(
                        "push_id" to 16,
                        "push_data" to json,
                    ))
                } else {
                    builder.setContentText(response.title)
                    builder.setStyle(styleBuilder.bigText(response.title))
                    builder.setContentIntent(
                        createPendingIntent(
                            16,
                            event,
                            json,
                            statUuid,
                        ),
                    )
                    notificationManager?.notify(12, builder.build())
                }
            }

            "ext.badge.new" -> {
                val response = gson.fromJson(json, FirebaseBadgeEntity::class.java)

                // The badge flow mirrors the level flow, with push id 15.
                if (isForeground) {
                    pushRepository.handlePush(bundleOf(
                        "push_id" to 15,
                        "push_data" to json,
                    ))
                } else {
                    builder.setContentText(response.title)
                    builder.setStyle(styleBuilder.bigText(response.title))
                    builder.setContentIntent(
                        createPendingIntent(15, event, json, statUuid),
                    )
                    // The notification id comes from the parsed badge's hashCode, so different
                    // badges can be shown side by side.
                    notificationManager?.notify(response.hashCode(), builder.build())
                }
            }

            "core.reward.assigned" -> {
                val response = gson.fromJson(json, FirebaseRewardEntity::class.java)
                // The title is replaced with a translated label, and the body comes from the
                // nested reward title.
                val title = translationsManager.getTranslationValueByKey(R.string.notification_type_core_reward_assigned)

                builder.setContentTitle(title)
                builder.setContentText(response.reward.title)
                builder.setStyle(styleBuilder.bigText(response.reward.title))
                builder.setContentIntent(
                    createPendingIntent(19, event, json, statUuid),
                )
                notificationManager?.notify(response.hashCode(), builder.build())
            }

            "ext.post.new" -> {
                val text =
                    translationsManager.getTranslationValueByKey(R.string.ext_post_title_new_discussion)

                builder.setContentText(text)
                builder.setStyle(styleBuilder.bigText(text))
                builder.setContentIntent(createPendingIntent(6, event, json, statUuid))
                notificationManager?.notify(6, builder.build())
            }

            "ext.post_comment.new" -> {
                val text = translationsManager.getTranslationValueByKey(R.string.label_new_reply_to_your_post)

                builder.setContentText(text)
                builder.setStyle(styleBuilder.bigText(text))
                builder.setContentIntent(
                    createPendingIntent(4, event, json, statUuid),
                )
                notificationManager?.notify(4, builder.build())
            }

            "ext.message.new" -> {
                val response = gson.fromJson(json, FirebaseMessage::class.java)

                // The parsed message is attached under a key equal to the broadcast action.
                // Because the same Intent object is reused, each chat push overwrites the previous
                // extra before the send.
                chatMessageIntent?.putExtra(EVENT_CHAT_MESSAGE_NEW, response)
                sendBroadcast(chatMessageIntent)

                builder.setContentTitle(response.title)
                // Jsoup keeps only the visible text, so "Hi <b>there</b>" becomes "Hi there"; a
                // missing body gives empty text.
                builder.setContentText(Jsoup.parse(response.data?.body ?: "").text())
                builder.setStyle(
                    styleBuilder.bigText(
                        Jsoup.parse(
                            response.data?.body ?: "",
                        ).text(),
                    ),
                )
                builder.setContentIntent(createPendingIntent(7, event, json, statUuid))
                // The notification id is the message data id, or 7 when it is absent, so messages
                // with distinct ids stack instead of replacing each other.
                notificationManager?.notify(response.data?.id?.toInt() ?: 7, builder.build())
            }

            "ext.comment.reply" -> {
                val text =
                    translationsManager.getTranslationValueByKey(R.string.label_new_reply_to_your_comment)

                builder.setContentText(text)
                builder.setStyle(styleBuilder.bigText(text))
                builder.setContentIntent(
                    createPendingIntent(
                        13,
                        event,
                        json,
                        statUuid,
                    ),
                )
                notificationManager?.notify(13, builder.build())
            }

            "ext.flag.new" -> {
                val text =
                    translationsManager.getTranslationValueByKey(R.string.label_new_flagged_content)

                builder.setContentText(text)
                builder.setStyle(styleBuilder.bigText(text))
                builder.setContentIntent(createPendingIntent(5, event, json, statUuid))
                notificationManager?.notify(5, builder.build())
            }

            "core.user.role_changed" -> {
                // No notification is posted for a role change. Only in the foreground, a
                // refresh-token sign-in runs, and on success tokenRepository.loadItems(true)
                // reloads.
                if (isForeground) {
                    ProcessLifecycleOwner.get().lifecycleScope.launch {
                        val result = signIn.execute(Auth(refreshToken, "refresh_token"))
                        if (result.isSuccess()) {
                            tokenRepository.loadItems(true)
                        }
                    }
                }
            }

            "core.todo.new", "core.todo.reminder" -> {
                if (event == "core.todo.new") {
                    // Update todos
                    val intent = Intent("ACTION_UPDATE_TODOS")
                    intent.`package` = packageName
                    sendBroadcast(intent)
                }

                // Notifications
                val response = gson.fromJsonOrNull(json, TodoNewFirebaseResponse::class.java)
                val pushType = if (event == "core.todo.new") 18 else 20
                val notificationId = (response?.id?.hashCode() ?: pushType)
                response?.todoMessage?.let {
                    builder.setContentTitle(it)
                }
                val text = response?.todoTitle ?: translationsManager.getTranslationValueByKey(
                    if (event == "core.todo.new") R.string.label_new_todo_available else R.string.label_todo_reminder
                )
                builder.setContentText(text)
                builder.setStyle(styleBuilder.bigText(text))
                builder.setContentIntent(createPendingIntent(pushType, event, json, statUuid))
                notificationManager?.notify(notificationId, builder.build())
            }

            "core.notification.business_rule",
            "rr.new_recruit",
            "yl.promotion_updates",
            "yl.news_and_press_updates",
            "yl.technical_and_digital_updates",
            "yl.business_updates",
            "yl.product_updates",
            "yl.event_updates",
            "yan_eu.notification.transactional",
            "yan_eu.notification.informative",
            "yan_eu.notification.loyalty",
            "yan_eu.notification.recognition",
            "yan_eu.notification.management",
            "yan_bolivia.loyalty",
            "yan_bolivia.informative",
            "yan_bolivia.management",
            "yan_colombia.management",
            "yan_colombia.informative",
            "yan_colombia.loyalty",
            "yan_colombia.recognition",
            "yan_colombia.transactional",
            "yan_ecuador.informative",
            "yan_ecuador.loyalty",
            "yan_ecuador.management",
            "yan_guatemala.informative",
            "yan_guatemala.loyalty",
            "yan_guatemala.management",
            "yan_italy.informative",
            "yan_italy.loyalty",
            "yan_italy.management",
            "yan_italy.recognition",
            "yan_italy.transactional",
            "yan_mexico.informative",
            "yan_mexico.loyalty",
            "yan_mexico.management",
            "yan_peru.informative",
            "yan_peru.loyalty",
            "yan_peru.management",
            "yan_peru.transactional",
            "yan.hybris.custom",
            "yan.follow_up",
            "yan.productivity",
            "rr.sales_goal",
            "rr.onboarding",
            "rr.booster_kit",
            "rr.remain_active",
            "rr.mentoring",
            "rr.goal_setting",
            "rr.new_level",
            "rr.step_into_success",
            "amsl.custom",
            "core.notification.custom" -> {
                // All these event keys share one layout: the title and message come from the
                // payload, the push id is 14, and the notification id comes from the parsed
                // payload's hashCode.
                val response = gson.fromJson(json, CustomPushNotification::class.java)

                builder.setContentTitle(response.title)
                builder.setContentText(response.message)
                builder.setStyle(styleBuilder.bigText(response.message))
                builder.setContentIntent(
                    createPendingIntent(
                        14,
                        event,
                        json,
                        statUuid,
                    ),
                )
                notificationManager?.notify(response.hashCode(), builder.build())
            }

            else -> {
                // Unknown events, and pushes with no event at all, produce no notification and no
                // broadcast.
                return
            }
        }
    }

    /**
     * Creates the channel before any push can be handled, since on Android 8 and later a
     * notification that names a missing channel is not shown. Creating a channel whose id already
     * exists does not make a second one.
     */
    override fun onCreate() {
        super.onCreate()

        appName = getString(R.string.app_name)
        notificationManager =
            this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val notificationChannel = NotificationChannel(
            appName,
            appName,
            NotificationManager.IMPORTANCE_HIGH,
        )
        notificationManager?.createNotificationChannel(notificationChannel)

        // Setting the package limits delivery of these broadcasts to receivers inside this app.
        taskAvailableIntent = Intent(EVENT_NEW_TASK_AVAILABLE)
        taskAvailableIntent?.`package` = packageName

        chatMessageIntent = Intent(EVENT_CHAT_MESSAGE_NEW)
        chatMessageIntent?.`package` = packageName
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops only work launched in this service's scope; the role-change
        // refresh runs in the process lifecycle scope and is unaffected.
        scope.cancel()
    }

    /**
     * Only the data map is read, and a push with an empty map is ignored. A missing key passes
     * null on, which leads to a random statUuid or the empty else branch.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val data = remoteMessage.data

        if (data.isNotEmpty()) {
            val event = data["event"]
            val json = data["json_encoded"]

            showNotification(event, json)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The new token is not sent from here; the flag only tells the deep-link handler that the
        // Firebase registration needs updating.
        pushRepository.isNeedToUpdateFirebase = true
    }

    /**
     * Action names for the in-app broadcasts. The chat action also serves as the extra key for the
     * parsed message.
     */
    companion object {
        const val EVENT_NEW_TASK_AVAILABLE = "broadcast_event_new_task_available"
        const val EVENT_CHAT_MESSAGE_NEW = "broadcast_event_chat_new_message"
    }
}
