/*
 * Wraps TorveFenAPI calls for activity logs, contacts, contact labels and types, and
 * contact-to-user links, and turns each reply into an ExecutionResult holding domain models. Every
 * remote method runs its request inside `call`, which yields an ApiResult, then maps it with
 * toResource into a model. Paged lists return the next-page URL from the pagination block, and
 * callers pass it back to the matching loadMore or getMore method. Labels and types are kept in
 * memory once loaded and reused until a refresh is asked for. Device contacts come from
 * LocalContactsProvider and never go through the API.
 */
package com.evrinex.data.torvefen

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.torvefen.model.ActivitiesResponse
import com.evrinex.core.torvefen.model.ActivityEvent
import com.evrinex.core.torvefen.model.AddActivityNoteBody
import com.evrinex.core.torvefen.model.CommunicationMethod
import com.evrinex.core.torvefen.model.Contact
import com.evrinex.core.torvefen.model.ContactLabel
import com.evrinex.core.torvefen.model.ContactType
import com.evrinex.core.torvefen.model.ContactsResponse
import com.evrinex.core.torvefen.model.CreateContactBody
import com.evrinex.core.torvefen.model.CreateLabelBody
import com.evrinex.core.torvefen.model.EditContactBody
import com.evrinex.core.torvefen.model.ImportContactsBody
import com.evrinex.core.torvefen.model.LoadContactsParams
import com.evrinex.core.torvefen.model.LocalContact
import com.evrinex.core.torvefen.repository.OpportunityManagerRepository
import com.evrinex.core.user.model.LinkableContactsResponse
import com.evrinex.core.user.model.LinkableUsersResponse
import com.evrinex.data.common.entity.HydraEntityCollection
import com.evrinex.data.common.network.refactor.ApiResult
import com.evrinex.data.common.network.refactor.call
import com.evrinex.data.torvefen.entity.ActivityEventEntity
import com.evrinex.data.torvefen.entity.ActivityLogBodyEntity
import com.evrinex.data.torvefen.entity.CommunicationMethods
import com.evrinex.data.torvefen.entity.ContactEntity
import com.evrinex.data.torvefen.entity.CreateLabelEntity
import com.evrinex.data.torvefen.entity.LinkContactToUserEntity
import com.evrinex.data.torvefen.entity.RelatedUserEntity
import com.evrinex.data.torvefen.entity.toEntity
import com.evrinex.data.torvefen.remote.TorveFenAPI

/**
 * The label and type caches live in this instance, so they last only as long as the instance does.
 */
class OpportunityManagerRepositoryImpl(
    private val apiService: TorveFenAPI,
    private val localContactsProvider: LocalContactsProvider
) : OpportunityManagerRepository {

    /**
     * Null means contact types have not been loaded yet. Only loadContactTypes assigns it, so the
     * cache changes only on a load.
     */
    private var cachedTypes: MutableList<ContactType>? = null
    /**
     * Null means labels have not been loaded yet. The list is mutable so that addLabel can append
     * a new label without fetching the whole list again.
     */
    private var cachedLabels: MutableList<ContactLabel>? = null

    /**
     * Fetches the first page of activities for a state. The next-page URL in the result is what
     * loadMoreActivityHistory expects.
     */
    override suspend fun loadActivitiesByState(state: String): ExecutionResult<ActivitiesResponse> {
        val result = call {
            apiService.getActivitiesByState(state)
        }
        return parseActivitiesResponse(result)
    }

    /**
     * nextUrl is the next-page value from an earlier ActivitiesResponse, passed to the API as it
     * is.
     */
    override suspend fun loadMoreActivityHistory(nextUrl: String): ExecutionResult<ActivitiesResponse> {
        val result = call {
            apiService.getMoreActivityHistory(nextUrl)
        }
        return parseActivitiesResponse(result)
    }

    override suspend fun loadActivityHistory(
        userId: String,
        state: String
    ): ExecutionResult<ActivitiesResponse> {
        val result = call {
            apiService.getUserActivityHistory(userId, state)
        }
        return parseActivitiesResponse(result)
    }

    override suspend fun markLogAsDone(eventId: String): ExecutionResult<ActivityEvent> {
        val result = call {
            apiService.markLogAsDone(eventId)
        }
        return result.toResource { it.toActivityEvent() }
    }

    /**
     * A deletion may succeed without a body, so the lambda takes Unit? and ignores it, the same
     * way deleteContact does.
     */
    override suspend fun deleteActivityLogEvent(eventId: String): ExecutionResult<Unit> {
        val result = call {
            apiService.deleteActivityLog(eventId)
        }
        return result.toResource { _: Unit? -> }
    }

    override suspend fun addActivityNote(
        userId: String?,
        message: String?
    ): ExecutionResult<ActivityEvent> {
        // message!! runs before `call`, so a null message throws straight to the caller. userId!!
        // is evaluated later, inside the call block.
        val body = AddActivityNoteBody(message!!)
        val result = call {
            apiService.createNoteActivityLog(userId!!, body)
        }
        return result.toResource { it.toActivityEvent() }
    }

    override suspend fun loadContactLabels(refresh: Boolean): ExecutionResult<List<ContactLabel>> {
        // With refresh=true the cache is ignored. For example, the first call with refresh=false
        // finds the cache null and fetches, and a second call with refresh=false returns the
        // stored list with no request.
        val local = if (refresh) null else cachedLabels
        if (local != null) return ExecutionResult.Success(local)

        val result = call {
            apiService.getContactLabels()
        }
        return result.toResource {
            val labels = it.hydraCollection.map { labels -> labels.toContactLabelModel() }
            // The cache is assigned inside the mapping lambda, so it is replaced only when that
            // lambda runs on a received collection.
            cachedLabels = labels.toMutableList()
            labels
        }
    }

    override suspend fun addLabel(body: CreateLabelBody): ExecutionResult<ContactLabel> {
        val data = CreateLabelEntity(body.label)
        val result = call {
            apiService.createLabel(data)
        }
        return result.toResource { entity ->
            val label = entity.toContactLabelModel()
            // If labels were never loaded, cachedLabels is null and this does nothing; the next
            // loadContactLabels call then fetches the full list.
            cachedLabels?.add(label)
            label
        }
    }

    override suspend fun loadContactTypes(refresh: Boolean): ExecutionResult<List<ContactType>> {
        // Same cache rule as labels. No method here adds a type, so only a fresh load updates this
        // cache.
        val local = if (refresh) null else cachedTypes
        if (local != null) return ExecutionResult.Success(local)

        val result = call {
            apiService.getContactTypes()
        }
        return result.toResource {
            val types = it.hydraCollection.map { types -> types.toContactTypeModel() }
            cachedTypes = types.toMutableList()
            types
        }
    }

    override suspend fun loadContact(userId: String): ExecutionResult<Contact> {
        val result = call {
            apiService.getContactDetails(userId)
        }
        return result.toResource { it.toContactModel() }
    }

    override suspend fun loadContacts(params: LoadContactsParams): ExecutionResult<ContactsResponse> {
        val result = call {
            // A blank search, such as "   ", becomes null, so the API gets null instead of an
            // empty term. Labels and types are passed through unchanged.
            val query = params.query.takeIf { it.isNotBlank() }
            apiService.getUserContacts(query, params.labels, params.types)
        }
        return parseContactsResponse(result)
    }

    /**
     * nextUrl is the next-page value from an earlier ContactsResponse.
     */
    override suspend fun loadMoreContacts(nextUrl: String): ExecutionResult<ContactsResponse> {
        val result = call {
            apiService.getMoreUserContacts(nextUrl)
        }
        return parseContactsResponse(result)
    }

    override suspend fun loadLastRecentContacts(): ExecutionResult<List<Contact>> {
        val result = call {
            apiService.getLastRecentContacts()
        }
        // Only the collection of the reply is used. Its pagination is dropped, so callers get a
        // single page with no way to continue.
        return result.toResource { pagination ->
            pagination.hydraCollection.map { entity ->
                entity.toContactModel()
            }
        }
    }

    override suspend fun importContactsLocal(): List<LocalContact> {
        // Reads device contacts through the provider and orders them ascending by the natural
        // ordering of fullName. The result is a plain list, not an ExecutionResult.
        return localContactsProvider.getContactsFromDB().sortedBy { it.fullName }
    }

    override suspend fun importContactsRemote(body: ImportContactsBody): ExecutionResult<Unit> {
        val result = call {
            apiService.importContacts(body.toEntity())
        }
        return result.toResource { _: Unit? -> }
    }

    override suspend fun createSendScriptLog(
        scriptId: String?,
        contactId: String?,
        methodId: String?,
        todoId: String?
    ): ExecutionResult<Unit> {
        val result = call {
            apiService
                .createSendScriptLog(
                    contactId!!,
                    ActivityLogBodyEntity(
                        communication_method = methodId,
                        sales_script = scriptId,
                        to_do = todoId
                    )
                )
        }
        // The reply value is ignored and the result becomes Unit.
        return result.toResource { }
    }

    /**
     * Same request shape as createSendScriptLog, except that the body carries digital_library_item
     * instead of sales_script.
     */
    override suspend fun createSendDLScriptLog(
        dlItemId: Long?,
        contactId: String?,
        methodId: String?,
        todoId: String?
    ): ExecutionResult<Unit> {
        val result = call {
            apiService
                .createSendDLScriptLog(
                    contactId!!,
                    ActivityLogBodyEntity(
                        communication_method = methodId,
                        digital_library_item = dlItemId,
                        to_do = todoId
                    )
                )
        }
        return result.toResource { }
    }

    override suspend fun addContact(body: CreateContactBody?): ExecutionResult<Contact> {
        val result = call {
            // A null body throws from body!! inside the call block.
            apiService.createContact(body!!.toEntity())
        }
        return result.toResource { it.toContactModel() }
    }

    override suspend fun editContact(body: EditContactBody): ExecutionResult<Contact> {
        val result = call {
            // vcardId selects the contact in the request, and the converted body carries the
            // edited fields.
            apiService.editContact(body.vcardId, body.toEntity())
        }
        return result.toResource { it.toContactModel() }
    }

    /**
     * Sends the whole list of methods in one request and returns the server's collection mapped
     * back to models. The result reflects the server's reply, not the input list.
     */
    override suspend fun updateCommunicationMethods(userId: String, methods: List<CommunicationMethod>): ExecutionResult<List<CommunicationMethod>> {
        val result = call {
            apiService.updateCommunicationMethods(userId, CommunicationMethods(methods.map { it.toEntity() }))
        }
        return result.toResource {
            it.hydraCollection.map { entity -> entity.toContactMethodModel() }
        }
    }

    override suspend fun deleteContact(contactId: String): ExecutionResult<Unit> {
        val result = call {
            apiService.deleteContact(contactId)
        }
        // A 204 has no body, so the success holds null (see handleResponse): the lambda takes it as nullable.
        return result.toResource { _: Unit? -> }
    }

    override suspend fun getLinkableContacts(query: String): ExecutionResult<LinkableContactsResponse> {
        val result = call {
            // This shadows the parameter: a blank query becomes null before it reaches the API.
            val query = query.takeIf { it.isNotBlank() }
            apiService.getLinkableContacts(query)
        }
        return result.toResource {
            // The second value is null when the reply has no pagination block or no next page, and
            // callers read that as the last page.
            LinkableContactsResponse(
                it.hydraCollection.map { entity -> entity.toContactModel() },
                it.pagination?.nextPage
            )
        }
    }

    override suspend fun getMoreLinkableContacts(nextUrl: String): ExecutionResult<LinkableContactsResponse> {
        val result = call {
            apiService.getMoreLinkableContacts(nextUrl)
        }
        return result.toResource {
            LinkableContactsResponse(
                it.hydraCollection.map { entity -> entity.toContactModel() },
                it.pagination?.nextPage
            )
        }
    }

    /**
     * Same paging shape as getLinkableContacts, but the entries are users mapped with toModel.
     */
    override suspend fun getLinkableUsers(query: String): ExecutionResult<LinkableUsersResponse> {
        val result = call {
            val query = query.takeIf { it.isNotBlank() }
            apiService.getLinkableUsers(query)
        }
        return result.toResource {
            LinkableUsersResponse(
                it.hydraCollection.map { entity -> entity.toModel() },
                it.pagination?.nextPage
            )
        }
    }

    /**
     * nextUrl is the next-page value from an earlier LinkableUsersResponse.
     */
    override suspend fun getMoreLinkableUsers(nextUrl: String): ExecutionResult<LinkableUsersResponse> {
        val result = call {
            apiService.getMoreLinkableUsers(nextUrl)
        }
        return result.toResource {
            LinkableUsersResponse(
                it.hydraCollection.map { entity -> entity.toModel() },
                it.pagination?.nextPage,
            )
        }
    }

    /**
     * relatedUserId and the override flag go in the request body, and contactId is passed as a
     * separate argument. The updated contact is returned.
     */
    override suspend fun linkContactToUser(
        relatedUserId: Long,
        override: Boolean,
        contactId: String
    ): ExecutionResult<Contact> {
        val result = call {
            apiService.linkContactToUser(
                LinkContactToUserEntity(relatedUserId, override),
                contactId
            )
        }
        return result.toResource {
            it.toContactModel()
        }
    }

    /**
     * Creates a contact link from a user id alone and returns the resulting contact.
     */
    override suspend fun createContactLink(relatedUserId: Long): ExecutionResult<Contact> {
        val result = call {
            apiService.createLinkContact(RelatedUserEntity(relatedUserId))
        }
        return result.toResource { it.toContactModel() }
    }

    /**
     * Returns the contact as the server sends it back after unlinking.
     */
    override suspend fun unlinkContact(contactId: String): ExecutionResult<Contact> {
        val result = call {
            apiService.unlinkContact(contactId)
        }
        return result.toResource { it.toContactModel() }
    }

    /**
     * Shared by the three activity loaders. nextPage stays null when pagination is absent, which
     * ends paging.
     */
    private fun parseActivitiesResponse(result: ApiResult<HydraEntityCollection<ActivityEventEntity>>): ExecutionResult<ActivitiesResponse> {
        return result.toResource {
            ActivitiesResponse(
                it.hydraCollection.map { entity -> entity.toActivityEvent() },
                it.pagination?.nextPage
            )
        }
    }

    /**
     * Shared by loadContacts and loadMoreContacts, with the same next-page rule as the activity
     * mapper.
     */
    private fun parseContactsResponse(result: ApiResult<HydraEntityCollection<ContactEntity>>): ExecutionResult<ContactsResponse> {
        return result.toResource {
            ContactsResponse(
                it.hydraCollection.map { entity -> entity.toContactModel() },
                it.pagination?.nextPage
            )
        }
    }
}
