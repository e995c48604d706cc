/*
 * Drives the sign-in, rules, password, sign-up and profile flows through ViewModels and use cases
 * that Koin builds against a StubBackend started fresh for each test. setUp starts the backend,
 * points BASE_URL_PROPERTY at it and starts Koin, and tearDown undoes all three, so every test
 * begins from the backend's seed data. A test calls a ViewModel, then await pumps the main looper
 * until its LiveData carries a matching value. user() reads or edits the backend's stored record
 * to set up or check the server side.
 */
package app.signup

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.auth.web.TokenWebViewConfigurer
import app.di.accessModule
import app.notification.SettingsListItem
import app.notification.settings.NotificationSettingsViewModel
import app.notification.settings.NotificationTypesViewModel
import app.notification.settings.PreferencesState
import app.onboarding.state.FetchState
import app.security.PasswordValidationError
import com.evrinex.core.auth.defaultAuth.model.Auth
import com.evrinex.core.di.koinDomainModule
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.profile.interactor.ProfileInteractors
import com.evrinex.core.user.interactor.GetCustomAttributes
import kotlinx.coroutines.runBlocking
import com.evrinex.core.security.model.RecoverPasswordBody
import com.evrinex.core.settings.model.Type
import com.evrinex.core.signup.model.SignUpItem
import com.evrinex.core.signup.model.Validatable
import com.evrinex.data.di.module.BASE_URL_PROPERTY
import com.evrinex.data.di.module.koinDataModule
import com.evrinex.data.user.manager.UserDataManager
import com.evrinex.evrinex.core.security.ChangePasswordState
import com.evrinex.evrinex.core.security.ChangePasswordViewModel
import com.evrinex.stubs.StubBackend
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The access jobs (sign-in, rules, passwords, sign-up, notification settings) through the app's
 * ViewModels, use cases and data layer, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccessJobsTest {

    /**
     * A new instance per test: tests change its stored users, so sharing one would carry those
     * edits into later tests.
     */
    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        backend = StubBackend().start(0)
        // Set before Koin starts, so any definition that reads this property when it is built sees
        // this test's backend URL.
        System.setProperty(BASE_URL_PROPERTY, backend.baseUrl)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(koinDomainModule, koinDataModule, accessModule)
        }
    }

    @After
    fun tearDown() {
        // Koin refuses a second startKoin while one is running, so it is stopped here before the
        // next test's setUp; the property and the backend are then cleared as well.
        stopKoin()
        System.clearProperty(BASE_URL_PROPERTY)
        backend.stop()
    }

    /**
     * Resolves any definition from the global Koin context started in setUp, and fails when the
     * type has no definition.
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /** The ViewModel as Koin's viewModel { } definition builds it. */
    private inline fun <reified T : ViewModel> viewModel(): T = GlobalContext.get().get()

    /** Runs the main looper until the LiveData gets a value the predicate accepts (the use cases run on IO). */
    private fun <T> await(liveData: LiveData<T>, accept: (T) -> Boolean = { true }): T {
        var seen: T? = null
        // Null values and rejected values are ignored, so the loop keeps waiting. observeForever
        // also delivers a value the LiveData already holds, which is why callers that expect a
        // change pass a predicate that the old value fails.
        val observer = Observer<T> { if (it != null && accept(it)) seen = it }
        liveData.observeForever(observer)
        try {
            // A real-time limit: the use cases finish on other threads and post to the main
            // looper, so the loop drains it, sleeps 10 ms and repeats for up to 10 seconds.
            val deadline = System.currentTimeMillis() + 10_000
            while (seen == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        } finally {
            // Detached whether or not a value came, so the observer does not stay attached to the
            // ViewModel's LiveData after the wait.
            liveData.removeObserver(observer)
        }
        return seen ?: throw AssertionError("no value arrived")
    }

    /** Runs the main looper until the event fires once (a call() event carries null). */
    private fun <T> awaitEvent(liveData: LiveData<T>) {
        var fired = false
        // Any dispatch counts, null included, because await would skip a null value and time out.
        val observer = Observer<T> { fired = true }
        liveData.observeForever(observer)
        try {
            val deadline = System.currentTimeMillis() + 10_000
            while (!fired && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        } finally {
            liveData.removeObserver(observer)
        }
        assertTrue("the event did not fire", fired)
    }

    /**
     * first throws NoSuchElementException when no user has that username. Tests edit the returned
     * object with addProperty before signing in and read its fields after calls, which relies on
     * it being the backend's own record.
     */
    private fun user(login: String): JsonObject = backend.users().first { it.get("username").asString == login }

    /**
     * Signs the seeded user in and waits for the ready token, so later calls run with a session. A
     * password the backend refuses leaves ready unset, and await then fails after its limit.
     */
    private fun signIn(password: String = "secret-1") {
        val vm = viewModel<SignInViewModel>()
        vm.signIn(Auth("password", "ada", password))
        await(vm.getReadyLiveData())
    }

    // ---- sign-in -------------------------------------------------------------------------------

    @Test
    fun signInWithPasswordIsReadyWithTheSessionToken() {
        val vm = viewModel<SignInViewModel>()
        vm.signIn(Auth("password", "ada", "secret-1"))
        val token = await(vm.getReadyLiveData())
        assertTrue(token.isNotEmpty())
        // After sign-in, UserDataManager holds the signed-in user's profile, so the first name
        // matches the seed.
        assertEquals("Ada", get<UserDataManager>().currentUser?.firstName)
    }

    @Test
    fun wrongPasswordReportsTheError() {
        val vm = viewModel<SignInViewModel>()
        vm.signIn(Auth("password", "ada", "wrong"))
        val message = await(vm.getErrorLiveData())
        // The message doubles as the assertion's failure text, and the ready LiveData must stay
        // unset.
        assertTrue(message, message.isNotEmpty())
        assertNull(vm.getReadyLiveData().value)
    }

    @Test
    fun userWhoHasNotAgreedToTheRulesGoesToTheRules() {
        // The backend's record is changed before signing in, so sign-in takes the rules route
        // instead of reaching ready.
        user("ada").addProperty("is_rules_agreed", false)
        val vm = viewModel<SignInViewModel>()
        vm.signIn(Auth("password", "ada", "secret-1"))
        await(vm.getRulesLiveData())
        assertNull(vm.getReadyLiveData().value)
    }

    @Test
    fun userNotActivatedGoesToActivation() {
        user("ada").addProperty("is_email_verified", false)
        val vm = viewModel<SignInViewModel>()
        vm.signIn(Auth("password", "ada", "secret-1"))
        await(vm.getNotActivatedLiveData())
    }

    @Test
    fun oauthRedirectWithBothTokensSignsInWithTheRefreshToken() {
        // A session opened directly on the backend supplies a valid refresh token to put in the
        // redirect URL.
        val refreshToken = backend.signInAs(user("ada")).get("refresh_token").asString
        val vm = viewModel<SignInViewModel>()
        // The callback receives the two tokens parsed from the URL, ignores the first and signs in
        // with the refresh one.
        val configurer = TokenWebViewConfigurer(null) { _, refresh -> vm.signIn(Auth(refresh, "refresh_token")) }
        val interceptor = configurer.TokenUrlInterceptor()

        // Only one token: the page loads on and nothing is reported
        assertFalse(interceptor.shouldOverrideUrlLoading(null, request("https://portal.example/done?access_tkn=a")))
        // Both access_tkn and refresh_tkn are present, so the interceptor returns true, which
        // keeps the WebView from loading the page, and the callback starts sign-in; the extra x
        // parameter does not stop the match.
        assertTrue(interceptor.shouldOverrideUrlLoading(null,
            request("https://portal.example/done?access_tkn=a&refresh_tkn=$refreshToken&x=1")))
        assertTrue(await(vm.getReadyLiveData()).isNotEmpty())
    }

    @Test
    fun ssoLinkSignsInOnceOnly() {
        val vm = viewModel<SignInViewModel>()
        vm.signInWithSsoLink("sso-ada-1")
        await(vm.getReadyLiveData())

        // A second ViewModel gives fresh LiveData, so the error read here comes from the repeated
        // use of the same link and not from the first call.
        val again = viewModel<SignInViewModel>()
        again.signInWithSsoLink("sso-ada-1")
        await(again.getErrorLiveData())
    }

    /**
     * A minimal request for the interceptor: apart from the URL, every member returns a fixed
     * value for a main-frame GET redirect with no headers and no gesture.
     */
    private fun request(url: String): WebResourceRequest = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    // ---- rules ---------------------------------------------------------------------------------

    @Test
    fun acceptingTheRulesSignedOutIsAnError() {
        val vm = viewModel<SignUpViewModel>()
        // No sign-in has happened in this test, so the request carries no session and the state
        // becomes Error.
        vm.acceptRules()
        assertTrue(await(vm.stateData) is SignUpState.Error)
    }

    // ---- passwords -----------------------------------------------------------------------------

    @Test
    fun forgotPasswordSendsTheRecoveryMail() {
        val vm = viewModel<ChangePasswordViewModel>()
        vm.recoverPassword("en", RecoverPasswordBody("ada@example.com"))
        // The backend's reply message names the address, and its per-user count of recovery mails
        // becomes 1.
        val state = await(vm.resultLiveData) as ChangePasswordState.PasswordRecovered
        assertTrue(state.body.message!!.contains("ada@example.com"))
        assertEquals(1, user("ada").get("password_recovery_emails").asInt)

        vm.recoverPassword("en", RecoverPasswordBody("nobody@example.com"))
        // resultLiveData still holds PasswordRecovered, which await would return at once, so the
        // predicate waits for the Error that the unknown address brings.
        assertTrue(await(vm.resultLiveData) { it is ChangePasswordState.Error } is ChangePasswordState.Error)
    }

    @Test
    fun changePasswordChecksTheFormFirst() {
        signIn()
        val vm = viewModel<ChangePasswordViewModel>()
        // The form checks run synchronously, since the state is read from .value with no await. An
        // empty current password gives EMPTY_FIELD, and a new password and confirmation that
        // differ, such as a and b, give WRONG_PASSWORDS.
        vm.submitChange("", "a", "a")
        assertEquals(ChangePasswordState.ValidationError(PasswordValidationError.EMPTY_FIELD), vm.resultLiveData.value)
        vm.submitChange("secret-1", "a", "b")
        assertEquals(ChangePasswordState.ValidationError(PasswordValidationError.WRONG_PASSWORDS), vm.resultLiveData.value)
        // The form passes this time, so the request reaches the backend, which refuses the wrong
        // current password; the stored password stays the seeded one.
        vm.submitChange("not-it", "a", "a")
        assertTrue(await(vm.resultLiveData) { it is ChangePasswordState.Error } is ChangePasswordState.Error)
        assertEquals("secret-1", user("ada").get("password").asString)
    }

    // ---- sign-up, activation -------------------------------------------------------------------

    @Test
    fun signUpWithAnEmptyRequiredFieldSendsNothing() {
        val vm = viewModel<SignUpViewModel2>()
        vm.loadSignUpConfig()
        // The fetched items are submitted as they come, unfilled, so every required field is
        // empty.
        val items = (await(vm.uiState) as FetchState.ConfigFetched).items.map { it as SignUpItem }
        val before = backend.users().size
        vm.submitSignUp(items)
        // InvalidData is already set when submitSignUp returns, and the backend's user count stays
        // the same.
        assertTrue(vm.uiState.value is FetchState.InvalidData)
        assertEquals(before, backend.users().size)
    }

    // ---- profile (through the domain use cases; the profile ViewModels are not in the build yet) --

    @Test
    fun profileShowsAndSavesItsFieldsAndDataAttributes() = runBlocking {
        // runBlocking lets the test call the interactors one after another; signIn first gives
        // them a session.
        signIn()
        val interactors = get<ProfileInteractors>()
        // Id 1 is the seeded user; a result other than Success fails the cast.
        val profile = (interactors.getProfileById(1, "en") as ExecutionResult.Success).data
        assertEquals("Ada", profile.firstName)
        assertEquals(listOf("birthday", "team", "shirt_size"), profile.userDataAttributes!!.map { it.name })
        assertEquals(3, (get<GetCustomAttributes>().execute() as ExecutionResult.Success).data.size)

        // The edit is made on profile, but copy() is shallow, so the copy shares this attribute
        // list and sends the new value.
        profile.userDataAttributes!!.first { it.name == "team" }.value = "Blue"
        val saved = interactors.updateMyProfile(profile.copy(firstName = "Augusta"))
        assertEquals("Augusta", (saved as ExecutionResult.Success).data.firstName)
        assertEquals("Augusta", user("ada").get("first_name").asString)
        assertEquals("Blue", user("ada").getAsJsonObject("data_attribute_values").get("team").asString)

        // a required attribute left empty is refused and nothing changes
        profile.userDataAttributes!!.first { it.name == "team" }.value = ""
        // team is required, so an empty value brings an ApiError, and the backend keeps the first
        // name from the earlier save.
        assertTrue(interactors.updateMyProfile(profile.copy(firstName = "Ada")) is ExecutionResult.ApiError)
        assertEquals("Augusta", user("ada").get("first_name").asString)
    }
}
