/*
 * Drives the app through the AppDriver rule from its launcher or home screen into the access,
 * profile and settings screens, filling fields, clicking and following started activities. The
 * backend's users and config parameters are JSON objects that tests edit before acting, to set up
 * a case, and read afterwards to see what the app sent. Small helpers find shown views by type,
 * fill labelled fields and click by id, each waiting through the driver so that screens which load
 * asynchronously are not missed. Robolectric records started activities rather than running them,
 * so tests build the next screen from its intent or follow it through the driver.
 */
package app.signup

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.profile.edit.EditProfileAdapter
import app.profile.fields.ProfileField
import app.start.AppDriver
import com.evrinex.evrinex.bundleAppAccess.view.AcceptRulesActivity
import com.evrinex.evrinex.bundleAppAccess.view.AccessAppActivity
import com.evrinex.evrinex.core.common.view.ui.ProfileDatePickerViewScreen
import com.evrinex.evrinex.core.config.presentation.InitialActivity
import com.evrinex.evrinex.core.home.view.HomeScreen
import com.evrinex.evrinex.core.profile.presentation.EditProfileScreen
import com.evrinex.evrinex.core.profile.presentation.ProfileScreen
import com.evrinex.evrinex.core.security.ChangePasswordScreen
import com.evrinex.evrinex.core.settings.ui.AccountDeletionScreen
import com.evrinex.evrinex.core.settings.ui.LanguageSelectorScreen
import com.evrinex.evrinex.core.settings.ui.NotificationSettingsMenu
import com.evrinex.evrinex.core.settings.ui.NotificationTransportSettings
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.melaleuca.android.R
import media.MediaFileCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/**
 * The access, profile and settings jobs from the program's start (launcher, sign-in, home and the
 * "Preferences" menu), acting on their screens, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AccessScreensTest {

    @get:Rule
    val app = AppDriver()

    /**
     * Looks up a backend user by username; first throws if none matches.
     */
    private fun user(login: String): JsonObject = app.backend.users().first { it.get("username").asString == login }

    private fun setParameter(name: String, value: Boolean) {
        // Sets the value of one of the backend's config parameters; the parameter must already
        // exist, as getAsJsonObject gives null for a missing one.
        app.backend.configParameters().getAsJsonObject(name).addProperty("value", value)
    }

    /** Launcher to the access screen, left as the launcher opens it. */
    private fun accessScreen(): AccessAppActivity =
        app.follow(Robolectric.buildActivity(InitialActivity::class.java).setup().get(), AccessAppActivity::class.java)

    private fun <V : View> view(activity: Activity, type: Class<V>, match: (V) -> Boolean = { true }): V {
        var found: View? = null
        // The search runs inside waitFor and stores its hit in found, so the wait ends at the
        // first shown view of the type that passes match; on timeout the error lists the screen's
        // texts.
        if (!app.waitFor { found = app.find(activity.window.decorView) { type.isInstance(it) && it.isShown && match(type.cast(it)) }; found != null }) {
            throw AssertionError("no ${type.simpleName} on ${activity.javaClass.simpleName}: ${app.texts(activity)}")
        }
        return type.cast(found)!!
    }

    /** Types into the form field labelled so (its input layout's hint). */
    private fun fill(activity: Activity, label: String, value: String) {
        val layout = view(activity, TextInputLayout::class.java) { it.hint?.toString() == label }
        // editText can be null, in which case the EditText is searched for among the views of the
        // layout's parent.
        val editor = layout.editText ?: app.find(layout.parent as View) { it is EditText } as EditText
        // The text is set while the field has focus and focus is then dropped, as when a user
        // types and moves on.
        editor.requestFocus()
        editor.setText(value)
        editor.clearFocus()
    }

    private fun click(activity: Activity, id: Int) {
        // Waits for the view to be shown, not merely present, before clicking, then idles so the
        // click's work runs.
        assertTrue("no shown view ${activity.resources.getResourceEntryName(id)}", app.waitFor { activity.findViewById<View>(id)?.isShown == true })
        activity.findViewById<View>(id).performClick()
        app.idle()
    }

    /**
     * Preferences is a menu entry on home, so the screen returned is still home, with the menu
     * opened.
     */
    private fun preferences(): HomeScreen = app.home().also { app.openMenu(it, "Preferences") }

    /** The portal's redirect as the web view reports it. */
    private fun redirect(url: String): WebResourceRequest = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun oauthWebViewSignInReachesHome() {
        // With the login form off, the access screen signs in through its web view.
        setParameter("loginFormEnabled", false)
        val access = accessScreen()
        val web = view(access, WebView::class.java)
        // Signing in on the backend directly yields a real refresh token, which the redirect then
        // carries back to the app.
        val refreshToken = app.backend.signInAs(user("ada")).get("refresh_token").asString
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, redirect("https://portal.example/done?access_tkn=a&refresh_tkn=$refreshToken"))
        val home = app.follow(access, HomeScreen::class.java)
        assertTrue(app.waitFor { app.texts(home).contains("Home") })
    }

    @Test
    fun signUpThenTheConfirmationScreenResendsTheMail() {
        setParameter("signUpFormEnabled", true)
        val access = accessScreen()
        val prompt = view(access, TextView::class.java) { it.id == R.id.no_account_label }
        (prompt.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single().onClick(prompt) }
        fill(access, "E-mail *", "grace@example.com")
        fill(access, "First name *", "Grace")
        fill(access, "Password *", "pw-123")
        fill(access, "Repeat password *", "pw-123")
        // The first shown compound button on the form gets clicked.
        view(access, CompoundButton::class.java).performClick()
        // Scrolls to the last row so the sign-up button is laid out and shown, which click
        // requires.
        view(access, RecyclerView::class.java).let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        click(access, R.id.sign_up_button)
        assertTrue(app.waitFor { app.backend.users().any { it.get("email").asString == "grace@example.com" } })
        val created = app.backend.users().first { it.get("email").asString == "grace@example.com" }
        click(access, R.id.resend_email_label)
        // Two mails are counted: one sent at sign-up and one from the resend click.
        assertTrue(app.waitFor { created.get("verification_emails")?.asInt == 2 })
    }

    @Test
    fun activationStatusOpensHomeOnceTheEmailIsVerified() {
        user("ada").addProperty("is_email_verified", false)
        // Takes the intent InitialActivity starts and builds the access screen from it by hand,
        // keeping the controller so the screen's lifecycle can be driven later.
        val intent = app.nextScreen(Robolectric.buildActivity(InitialActivity::class.java).setup().get())
        val controller = Robolectric.buildActivity(AccessAppActivity::class.java, intent).setup()
        val access = controller.get()
        access.findViewById<EditText>(R.id.email_editor).setText("ada")
        access.findViewById<EditText>(R.id.password_editor).setText("secret-1")
        access.findViewById<View>(R.id.sign_in_button).performClick()
        // After sign-in with an unverified email, one resend click is expected to count exactly
        // one mail, so sign-in itself sends none.
        click(access, R.id.resend_email_label)
        assertTrue(app.waitFor { user("ada").get("verification_emails")?.asInt == 1 })

        user("ada").addProperty("is_email_verified", true)
        // Pausing and resuming is the only step between the flag turning true and home opening, so
        // the screen is expected to check the status again on resume.
        controller.pause().resume()
        app.follow(access, HomeScreen::class.java)
    }

    @Test
    fun userWhoMustAcceptTheRulesAcceptsThemAndGoesHome() {
        user("ada").addProperty("is_rules_agreed", false)
        val rules = app.follow(app.signIn(), AcceptRulesActivity::class.java)
        // The first confirm is made without the box ticked, and the flag is expected to stay
        // false.
        click(rules, R.id.confirm_button)
        assertEquals(false, user("ada").get("is_rules_agreed").asBoolean)
        // Advances the paused looper's clock by two seconds, so any work the first attempt posted
        // with a delay of up to that runs before the second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        rules.findViewById<com.evrinex.evrinex.core.common.view.ui.RWCheckBoxLayout>(R.id.rules_agreed_checkbox).setChecked(true)
        click(rules, R.id.confirm_button)
        app.follow(rules, HomeScreen::class.java)
        // Only the second confirm, with the box ticked, sets the flag on the backend.
        assertTrue(user("ada").get("is_rules_agreed").asBoolean)
    }

    @Test
    fun forgotPasswordSendsTheRecoveryMail() {
        val access = accessScreen()
        app.tap(access, "Forgot password?")
        access.findViewById<EditText>(R.id.email_editor).setText("ada@example.com")
        click(access, R.id.recover_button_root)
        assertTrue(app.waitFor { app.texts(access).any { it.contains("was sent to ada@example.com") } })
        // Exactly one recovery mail is counted for the user.
        assertEquals(1, user("ada").get("password_recovery_emails").asInt)
    }

    @Test
    fun changePasswordFromPreferences() {
        // The permission is granted first; the option must be shown for click below to pass its
        // assertion.
        user("ada").getAsJsonArray("permissions").add("core.user.profile.update_password")
        val home = preferences()
        click(home, R.id.change_password_option)
        val screen = app.follow(home, ChangePasswordScreen::class.java)
        screen.findViewById<EditText>(R.id.old_password).setText("secret-1")
        screen.findViewById<EditText>(R.id.new_password).setText("secret-2")
        screen.findViewById<EditText>(R.id.confirm_password).setText("secret-2")
        click(screen, R.id.save_button)
        assertTrue(app.waitFor { user("ada").get("password").asString == "secret-2" })
    }

    @Test
    fun homeAvatarOpensTheProfile() {
        val home = app.home()
        click(home, R.id.user_avatar)
        val profile = app.follow(home, ProfileScreen::class.java)
        assertTrue(app.texts(profile).toString(), app.waitFor { app.texts(profile).contains("Ada Lind") })
    }

    @Test
    fun editProfileSavesANameADateAndTheAvatar() {
        user("ada").getAsJsonArray("permissions").add("core.user.profile.update")
        val home = preferences()
        click(home, R.id.edit_user_option)
        val edit = app.follow(home, EditProfileScreen::class.java)
        fill(edit, "First name", "Augusta")
        fill(edit, "Team", "Red")

        // Please select is the empty date field; tapping it starts the date picker, whose intent
        // is taken and run by hand.
        app.tap(edit, "Please select")
        val pickerIntent = app.nextScreen(edit)
        val picker = Robolectric.buildActivity(ProfileDatePickerViewScreen::class.java, pickerIntent).setup().get()
        // DatePicker months count from zero, so 11 is December and the saved birthday is
        // 1990-12-10.
        picker.findViewById<DatePicker>(R.id.calendar_view).updateDate(1990, 11, 10)
        click(picker, R.id.icon_save_root)
        // Hands the picker's result code and intent back to the edit screen, as if the picker had
        // finished and returned.
        shadowOf(edit).receiveResult(pickerIntent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        app.idle()

        click(edit, R.id.save_button)
        assertTrue(app.waitFor { user("ada").get("first_name").asString == "Augusta" })
        assertEquals("Red", user("ada").getAsJsonObject("data_attribute_values").get("team").asString)
        // take(10) keeps only the yyyy-MM-dd part, so any time part of the stored value is
        // ignored.
        assertEquals("1990-12-10", user("ada").getAsJsonObject("data_attribute_values").get("birthday").asString.take(10))

        // the saved values come back into the form in place; a second edit of the field is the one sent
        val list = edit.findViewById<RecyclerView>(R.id.list)
        // Waits for the saved value to come back into the adapter's list, so the next fill acts on
        // the refreshed form.
        assertTrue(app.waitFor { (list.adapter as EditProfileAdapter).currentList.any { it is ProfileField.TextAttribute && it.value == "Red" } })
        // Lets main looper work delayed by up to two seconds run before the field is changed
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        fill(edit, "Team", "Green")
        click(edit, R.id.save_button)
        assertTrue(app.waitFor { user("ada").getAsJsonObject("data_attribute_values").get("team").asString == "Green" })

        // A 64-byte temp file holding bytes 0 to 63, with a .jpg name, is the picked image.
        val photo = File.createTempFile("avatar", ".jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        (edit as MediaFileCallback).onMediaSelected(111, listOf(Uri.fromFile(photo)))
        assertTrue(app.waitFor { user("ada").has("avatar") })
    }

    @Test
    fun editProfileShowsTheDataAttributesWithTheirValues() {
        // Attribute values are put on the user before the screen opens, so they arrive with the
        // screen's first load.
        user("ada").add("data_attribute_values", JsonObject().apply { addProperty("team", "Blue"); addProperty("shirt_size", "M") })
        val home = preferences()
        click(home, R.id.edit_user_option)
        val edit = app.follow(home, EditProfileScreen::class.java)
        assertTrue(app.texts(edit).toString(), app.waitFor { app.texts(edit).containsAll(listOf("Blue", "M")) })
        // Throws if no shown field is labelled Shirt size, so this line is itself a check.
        view(edit, TextInputLayout::class.java) { it.hint?.toString() == "Shirt size" }
    }

    @Test
    fun languageFromPreferencesIsSaved() {
        val home = preferences()
        click(home, R.id.edit_language_option)
        val screen = app.follow(home, LanguageSelectorScreen::class.java)
        app.tap(screen, "Français")
        // Waits until the checked option is the one whose row shows Français, so save sends that
        // choice.
        view(screen, CompoundButton::class.java) { it.isChecked && app.texts(it.parent as View).contains("Français") }
        click(screen, R.id.save_button)
        // On failure, the message shows the screen's texts and the user's JSON.
        assertTrue(app.texts(screen).toString() + user("ada"), app.waitFor { user("ada").get("lang_code").asString == "fr" })
    }

    @Test
    fun emailNotificationsCanBeSwitchedOff() {
        val home = preferences()
        click(home, R.id.edit_notifications_option)
        val menu = app.follow(home, NotificationSettingsMenu::class.java)
        click(menu, R.id.email_menu_root)
        val screen = app.follow(menu, NotificationTransportSettings::class.java)
        val switch = view(screen, CompoundButton::class.java) { it.id == R.id.global_switch }
        // The switch is marked pressed around the click, so it looks like a touch to any listener
        // that checks isPressed.
        switch.isPressed = true
        switch.performClick()
        switch.isPressed = false
        // Reads the email transport's user_consent from the user's notification preferences; first
        // throws if there is no email transport.
        fun emailConsent() = user("ada").getAsJsonObject("notification_preferences").getAsJsonArray("preferences")
            .map { it.asJsonObject.getAsJsonObject("transportType") }
            .first { it.get("type").asString == "notification.transport.email" }.get("user_consent").asBoolean
        assertTrue(app.waitFor { !emailConsent() })
    }

    @Test
    fun accountDeletionIsRequestedFromPreferences() {
        val home = preferences()
        click(home, R.id.account_deletion_option)
        val intent = app.nextScreen(home)
        // The recorded intent's component tells which screen was asked for.
        assertEquals(AccountDeletionScreen::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(AccountDeletionScreen::class.java, intent).setup().get()
        click(screen, R.id.btnDelete)
        // The click is expected to show a dialog fragment, taken as the screen's last fragment.
        val dialog = (screen.supportFragmentManager.fragments.last() as androidx.fragment.app.DialogFragment).dialog!!
        app.idle()
        // Finds the dialog's Delete text by its label and clicks it.
        app.find(dialog.window!!.decorView) { it is TextView && it.text.toString() == "Delete" }!!.performClick()
        app.idle()
        assertTrue(app.waitFor { user("ada").get("deletion_requested")?.asBoolean == true })
        // After the request, the screen is expected to finish.
        assertTrue(app.waitFor { screen.isFinishing })
    }
}
