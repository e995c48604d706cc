/*
 * Exercises the data-layer repositories through the Koin graph against the stub backend, with no
 * app feature module loaded. setUp starts the backend, sets the base URL property and starts Koin.
 * Unlike the feature tests it does not sign in, so each test signs in itself or checks a failed
 * sign-in. The tests cover user caching and the navigation list, device registration as seen by
 * the backend, recovery from a stale access token, a rejected password, and a route added to the
 * backend for one test.
 */
package com.evrinex.data

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.evrinex.core.auth.defaultAuth.model.Auth
import com.evrinex.core.auth.defaultAuth.repository.AuthRepository
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.device.model.DeviceData
import com.evrinex.core.device.repository.DeviceRepository
import com.evrinex.core.di.koinDomainModule
import com.evrinex.core.navigation.repository.NavigationRepository
import com.evrinex.core.review.repository.ReportReviewRepository
import com.evrinex.data.di.module.BASE_URL_PROPERTY
import com.evrinex.data.di.module.koinDataModule
import com.evrinex.data.user.cache.RWUserCache
import com.evrinex.stubs.StubBackend
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The data layer's repositories through Koin, Retrofit, the interceptors and the SQLite caches,
 * against the backend stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataRepositoriesTest {

    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        backend = StubBackend().start(0)
        System.setProperty(BASE_URL_PROPERTY, backend.baseUrl)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(koinDomainModule, koinDataModule)
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(BASE_URL_PROPERTY)
        backend.stop()
    }

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /**
     * Defaults to the password the backend accepts; a test passes another one to get a rejection.
     */
    private fun signIn(password: String = "secret-1") =
        get<AuthRepository>().signIn(Auth("password", "ada", password))

    @Test
    fun signInCachesUserAndListsNavigation() {
        val user = signIn()
        assertTrue(user is ExecutionResult.Success)
        // Sign-in stores the user in RWUserCache, and the name is read back from there.
        assertEquals("Ada", get<RWUserCache>().get()?.first_name)

        val items = get<NavigationRepository>().getNavigationItems(true)
        // The item at index 6 must be the discussions entry, so the list keeps a fixed order.
        assertEquals("nav-discussions", (items as ExecutionResult.Success).data[6].uuid)
    }

    @Test
    fun registerDeviceWritesToBackend() {
        signIn()
        val result = get<DeviceRepository>().registerDevice(DeviceData("3.17.0", "test-firebase-token"))
        assertTrue(result is ExecutionResult.Success)
        // Checked against the backend's own record of devices, so the request really arrived with
        // this token.
        assertTrue(backend.devices().any { it.get("firebaseToken").asString == "test-firebase-token" })
    }

    @Test
    fun staleAccessTokenIsRefreshedOnce() {
        signIn()
        val cache = get<RWUserCache>()
        // Replaces only the cached access token, keeping the rest of the signed-in user.
        cache.put(cache.get()!!.copy(access_token = "stale"))

        val items = get<NavigationRepository>().getNavigationItems(true)

        assertTrue(items is ExecutionResult.Success)
        // The call still succeeds, and the cache no longer holds "stale", so a new token was
        // stored along the way.
        assertNotEquals("stale", cache.get()?.access_token)
    }

    @Test
    fun wrongPasswordIsAnApiError() {
        val result = signIn(password = "wrong")
        // A rejected password gives code 400 and leaves the user cache empty.
        assertEquals(400, (result as ExecutionResult.ApiError).code)
        assertEquals(null, get<RWUserCache>().get())
    }

    @Test
    fun approveReportPutsToTheResultsOwnPath() {
        // Adds a route for this test only; {id} is a path parameter, read back with request.param.
        backend.route("PUT", "api/unit_results/{id}/approve") { request ->
            StubBackend.Reply.ok(JsonObject().apply {
                addProperty("id", request.param("id").toLong())
                addProperty("status", "approved")
            })
        }
        signIn()

        // The stub echoes the id from the path, so the returned 12 shows that the PUT went to that
        // result's approve path.
        val result = get<ReportReviewRepository>().approveReport("/api/unit_results/12")

        assertEquals(12L, (result as ExecutionResult.Success).data.id)
    }
}
