/*
 * Exercises push handling in a running app. Pushes go straight into the messaging service's
 * onMessageReceived, and taps go into the push handler activity. Each test then checks the posted
 * notification, the screen opened or the backend's records. The handler is marked as not the task
 * root before setup, so it runs as if launched over the app's open task, and app.follow reaches
 * the activity it starts. Backend routes can be replaced inside a test to change what the server
 * answers next.
 */
package notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import app.start.AppDriver
import com.evrinex.evrinex.bundleChat.view.MessagingActivity
import com.evrinex.evrinex.core.common.firebase.FirebasePushNotificationService
import com.evrinex.evrinex.core.community.view.CommunityDetailsActivity
import com.evrinex.evrinex.core.pushhandler.PushHandlerActivity
import com.evrinex.stubs.StubBackend
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Push jobs from the app's start: a chat push shown and opened, and the device registered at home. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PushJobsTest {

    /**
     * Each test starts from the app's start and reaches the backend, screen texts and waits
     * through this rule.
     */
    @get:Rule val app = AppDriver()

    @Test
    fun aChatPushIsShownAndOpensItsConversation() {
        val home = app.home()
        // The push body travels as a JSON string under json_encoded. Its message id 3 is the
        // notification id looked up below, and statUuid is what the backend later records as
        // opened.
        val json = """{"title":"Bo Stenberg","statUuid":"push-7","data":{"id":3,"body":"<p>Great, see you there.</p>"},"message":{"id":3,"body":"Great, see you there.","conversation":{"id":1}}}"""
        val service = Robolectric.buildService(FirebasePushNotificationService::class.java).create().get()
        // Calling onMessageReceived directly feeds the push in without any device connection.
        service.onMessageReceived(RemoteMessage.Builder("0@fcm.googleapis.com").setData(mapOf("event" to "ext.message.new", "json_encoded" to json)).build())

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).getNotification(3)
        assertEquals("Bo Stenberg", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Great, see you there.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // tapped while the app is open: the handler sits above home in the app's task
        val controller = Robolectric.buildActivity(PushHandlerActivity::class.java, shadowOf(notification.contentIntent).savedIntent)
        // Set on the not yet created activity, so it applies from the handler's first lifecycle
        // call.
        shadowOf(controller.get()).setIsTaskRoot(false)
        val handler = controller.setup().get()
        val chat = app.follow(handler, MessagingActivity::class.java)
        assertTrue(app.waitFor { app.texts(chat).contains("Hi Ada, are you joining the call?") })
        // Opening the push reports its statUuid to the backend.
        assertTrue(app.waitFor { "push-7" in app.backend.openedPushes() })
        home.finish()
    }

    @Test
    fun aRoleChangePushReloadsTheMenuAfterTheServiceStops() {
        val home = app.home()
        // the new role's menu, as the server now answers it
        app.backend.route("GET", "api/mobile-navigation/items") { request ->
            StubBackend.Reply.ok(StubBackend.collection(request, listOf(
                JsonParser.parseString("""{"type": "default", "uuid": "nav-home", "title": "Home", "priority": 1, "icon": "home", "icon_active": "home_active", "data": {"screen": "home"}}"""),
                JsonParser.parseString("""{"type": "default", "uuid": "nav-management", "title": "Team", "priority": 2, "icon": "management", "icon_active": "management_active", "data": {"screen": "management"}}"""),
            ), 30))
        }
        // a role change while the app is open, and the service stopped right after handling it
        val service = Robolectric.buildService(FirebasePushNotificationService::class.java).create()
        // A role change push carries an empty JSON object. The route above already answers the new
        // menu, so only a fresh fetch can show it.
        service.get().onMessageReceived(RemoteMessage.Builder("0@fcm.googleapis.com").setData(mapOf("event" to "core.user.role_changed", "json_encoded" to "{}")).build())
        // The service is destroyed at once, so the following wait passes only if the reload goes
        // on after the service stops.
        service.destroy()
        // "Team" comes only from the replaced route, so seeing it on home proves that the menu was
        // fetched again.
        assertTrue(app.texts(home).toString(), app.waitFor { "Team" in app.texts(home) })
    }

    @Test
    fun aLinkPushEndingInASlashOpensItsCommunity() {
        app.home()
        // a custom link push tapped while the app runs
        val push = Robolectric.buildActivity(PushHandlerActivity::class.java, Intent().putExtras(bundleOf(
            "push_id" to 14, "push_data" to """{"title":"Club news","targetLink":"https://app.example/communities/1/"}""",
        )))
        shadowOf(push.get()).setIsTaskRoot(false)
        // The target link ends in a slash, and the community must still be found from its path.
        val details = app.follow(push.setup().get(), CommunityDetailsActivity::class.java)
        // The id 1 comes from the link's path. A missing extra would give the default of -1 and
        // fail the check.
        assertEquals(1L, details.intent.getLongExtra("selected_community_extra_id", -1))
        assertTrue(app.texts(details).toString(), app.waitFor { "Product Club" in app.texts(details) })
    }

    @Test
    fun homeRegistersTheDeviceTokenWithTheStandIn() {
        // The device is registered as home starts, so the backend's device list is polled for user
        // 1 with the app's version.
        app.home()
        // the token is what Firebase gives the app (none without Play services under Robolectric)
        assertTrue(app.waitFor { app.backend.devices().any { it["user"].asLong == 1L && it["appVersion"].asString == "3.17.0" } })
    }
}
