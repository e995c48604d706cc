/*
 * A unit test of the LoadContactFilters interactor with a hand-written repository instead of Koin
 * and a backend. FakeRepository implements the two loaders by returning fixed results and
 * recording which loaders were asked to refresh. Every other repository member is delegated to a
 * dynamic proxy that throws. The single test checks the combined success, that each force flag
 * reaches only its own loader, and which error is returned when one or both loads fail.
 */
package com.evrinex.core.torvefen.interactor

import android.app.Application
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.torvefen.model.ContactCreateParams
import com.evrinex.core.torvefen.model.ContactLabel
import com.evrinex.core.torvefen.model.ContactType
import com.evrinex.core.torvefen.repository.OpportunityManagerRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The contact form's filters: types and labels are loaded together, and the first failure of the
 * two is what the caller gets.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoadContactFiltersTest {

    /** Answers only the two calls the interactor makes; any other call fails the test. */
    private class FakeRepository(
        private val types: ExecutionResult<List<ContactType>>,
        private val labels: ExecutionResult<List<ContactLabel>>,
    ) : OpportunityManagerRepository by unused() {
        /**
         * Names of the loaders called with forceRefresh set to true, in call order.
         */
        val forced = mutableListOf<String>()

        override suspend fun loadContactTypes(forceRefresh: Boolean): ExecutionResult<List<ContactType>> {
            if (forceRefresh) forced += "types"
            return types
        }

        override suspend fun loadContactLabels(forceRefresh: Boolean): ExecutionResult<List<ContactLabel>> {
            if (forceRefresh) forced += "labels"
            return labels
        }
    }

    @Test
    fun combinesBothListsOrPassesOnTheFirstFailure() = runBlocking {
        val types = listOf(ContactType("t1", "Customer", null))
        val labels = listOf(ContactLabel("l1", "VIP"))

        val repository = FakeRepository(ExecutionResult.Success(types), ExecutionResult.Success(labels))
        // Only types are forced, so forced ends up holding just "types".
        val result = LoadContactFilters(repository)(forceLoadTypes = true, forceLoadLabels = false)
        assertEquals(ExecutionResult.Success(ContactCreateParams(types, labels)), result)
        assertEquals(listOf("types"), repository.forced)

        val offline = ExecutionResult.NetworkError("offline")
        // Types succeed but labels fail, so the labels' NetworkError is returned unchanged.
        val failed = LoadContactFilters(FakeRepository(ExecutionResult.Success(types), offline))(false, false)
        assertEquals(offline, failed)

        val rejected = ExecutionResult.ApiError(code = 403)
        // With both loads failing, the types' ApiError is returned, not the labels' NetworkError.
        val bothFailed = LoadContactFilters(FakeRepository(rejected, offline))(false, false)
        assertEquals(rejected, bothFailed)
    }

    private companion object {
        /**
         * Kotlin's by delegation routes every member that is not overridden to this proxy. Its
         * handler throws UnsupportedOperationException carrying the called method's name.
         */
        fun unused(): OpportunityManagerRepository =
            Proxy.newProxyInstance(
                OpportunityManagerRepository::class.java.classLoader,
                arrayOf(OpportunityManagerRepository::class.java),
            ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as OpportunityManagerRepository
    }
}
